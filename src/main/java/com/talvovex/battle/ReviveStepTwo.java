package com.talvovex.battle;

/**
 * Queued follow-up; openPauseMenu opens the pause menu again through onPausePressed.
 */
class ReviveStepTwo implements Runnable {
	final ReviveStepOne step;

	ReviveStepTwo(ReviveStepOne step) {
		this.step = step;
	}

	@Override
	public void run() {
		step.scene.openPauseMenu();
	}
}
