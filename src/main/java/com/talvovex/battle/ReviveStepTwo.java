package com.talvovex.battle;

/**
 * Queued follow-up; returnToMap opens the pause menu again through onBonus.
 */
class ReviveStepTwo implements Runnable {
	final ReviveStepOne step;

	ReviveStepTwo(ReviveStepOne step) {
		this.step = step;
	}

	@Override
	public void run() {
		step.scene.returnToMap();
	}
}
