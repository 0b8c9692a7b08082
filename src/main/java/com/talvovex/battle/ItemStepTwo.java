package com.talvovex.battle;

/**
 * Queued follow-up; openPauseMenu opens the pause menu through onPausePressed.
 */
class ItemStepTwo implements Runnable {
	final ItemStepOne step;

	ItemStepTwo(ItemStepOne step) {
		this.step = step;
	}

	@Override
	public void run() {
		step.scene.openPauseMenu();
	}
}
