package com.talvovex.battle;

/**
 * Queued follow-up that goes through openPauseMenu, which opens the pause menu.
 */
class WinStepTwo implements Runnable {
	final WinStepOne step;

	WinStepTwo(WinStepOne step) {
		this.step = step;
	}

	@Override
	public void run() {
		step.scene.openPauseMenu();
	}
}
