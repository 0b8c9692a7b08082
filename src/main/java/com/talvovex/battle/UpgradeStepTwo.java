package com.talvovex.battle;

/**
 * Queued follow-up; openPauseMenu opens the pause menu through onPausePressed.
 */
class UpgradeStepTwo implements Runnable {
	final UpgradeStepOne step;

	UpgradeStepTwo(UpgradeStepOne step) {
		this.step = step;
	}

	@Override
	public void run() {
		step.scene.openPauseMenu();
	}
}
