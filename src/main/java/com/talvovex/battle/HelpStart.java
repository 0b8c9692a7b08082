package com.talvovex.battle;

/**
 * Runs once the loading screen finishes, so help or the intro starts after it.
 */
class HelpStart implements Runnable {
	final BattleScene scene;

	HelpStart(BattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.showHelp();
	}
}
