package com.talvovex.battle;

/**
 * Pending task set while the victory panel is open; returns it to the menu.
 */
class ItemPanelHide implements Runnable {
	final BattleScene scene;

	ItemPanelHide(BattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.victoryPanel.returnToMenu();
	}
}
