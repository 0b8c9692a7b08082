package com.talvovex.battle;

/**
 * Pending task set while the result panel is open; running it restarts the panel.
 */
class TutorialHide implements Runnable {
	final BattleScene scene;

	TutorialHide(BattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.resultPanel.onRestart();
	}
}
