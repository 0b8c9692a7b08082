package com.talvovex.battle;

/**
 * Queued follow-up; returnToMap opens the pause menu through onBonus.
 */
class UpgradeStepTwo implements Runnable {
	final UpgradeStepOne step;

	UpgradeStepTwo(UpgradeStepOne step) {
		this.step = step;
	}

	@Override
	public void run() {
		step.scene.returnToMap();
	}
}
