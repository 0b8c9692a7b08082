package com.talvovex.battle;

/**
 * Pending task set while the defeat panel is open; running it returns to the menu.
 */
class TutorialHide implements Runnable {
	final BattleScene scene;

	TutorialHide(BattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.defeatPanel.returnToMenu();
	}
}
