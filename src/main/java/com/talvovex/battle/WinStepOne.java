package com.talvovex.battle;

import com.talvovex.util.GameContext;

/**
 * Defeat-panel callback: queues WinStepTwo as the pending task, then resumes time and slots.
 */
class WinStepOne implements Runnable {
	final BattleScene scene;

	WinStepOne(BattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		GameContext.pendingTask = new WinStepTwo(this);
		scene.resumeTimer();
		scene.registerSlots();
	}
}
