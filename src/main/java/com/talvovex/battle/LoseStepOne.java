/*
 * Intro callback from showHelp: restarts scene time and re-registers the HUD slots.
 */
package com.talvovex.battle;

class LoseStepOne implements Runnable {
	final BattleScene scene;

	LoseStepOne(BattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.resumeTimer();
		scene.registerSlots();
	}
}
