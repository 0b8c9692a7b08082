package com.talvovex.battle;

/**
 * Queued after HelpDismiss runs; goes through openPauseMenu.
 */
class HelpDismissStep implements Runnable {
	final HelpDismiss step;

	HelpDismissStep(HelpDismiss step) {
		this.step = step;
	}

	@Override
	public void run() {
		step.scene.openPauseMenu();
	}
}
