package com.talvovex.battle;

/**
 * Queued follow-up; returnToMap opens the pause menu through onBonus.
 */
class ItemStepTwo implements Runnable {
	final ItemStepOne step;

	ItemStepTwo(ItemStepOne step) {
		this.step = step;
	}

	@Override
	public void run() {
		step.scene.returnToMap();
	}
}
