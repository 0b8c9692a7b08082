package com.talvovex.battle;

import com.talvovex.util.GameContext;

/**
 * Victory-panel callback: queues ItemStepTwo, then resumes time and slots.
 */
class ItemStepOne implements Runnable {
	final BattleScene scene;

	ItemStepOne(BattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		GameContext.pendingTask = new ItemStepTwo(this);
		scene.resumeTimer();
		scene.registerSlots();
	}
}
