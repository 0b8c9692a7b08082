/*
 * Shop callback: refreshes the HUD glow from the shop panel, queues UpgradeStepTwo, then restarts
 * scene time and slots.
 */
package com.talvovex.battle;

import com.talvovex.util.GameContext;

class UpgradeStepOne implements Runnable {
	final BattleScene scene;

	UpgradeStepOne(BattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.hud.setGlow(scene.shopPanel);
		GameContext.pendingTask = new UpgradeStepTwo(this);
		scene.resumeTimer();
		scene.registerSlots();
	}
}
