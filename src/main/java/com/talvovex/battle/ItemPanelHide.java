package com.talvovex.battle;

/**
 * Pending task set while result panel 2 is open; returns it to the menu.
 */
class ItemPanelHide implements Runnable {
	final BattleScene scene;

	ItemPanelHide(BattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.resultPanel2.returnToMenu();
	}
}
