/*
 * Pause-menu callback: queues ReviveStepTwo as the pending task, then restarts scene time and
 * re-registers slots.
 */
package com.talvovex.battle;

import com.talvovex.util.GameContext;

class ReviveStepOne implements Runnable {
	final BattleScene scene;

	ReviveStepOne(BattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		GameContext.pendingTask = new ReviveStepTwo(this);
		scene.resumeTimer();
		scene.registerSlots();
	}
}
