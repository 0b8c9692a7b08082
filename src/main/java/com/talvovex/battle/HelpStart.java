package com.talvovex.battle;

/**
 * Runs once the sound assets are ready, so help or the intro starts with audio loaded.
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
