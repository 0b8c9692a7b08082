/*
 * Pending task while the weapon shop is open; closes the shop panel.
 */
package com.talvovex.battle;

class StatsPanelHide implements Runnable {
	final BattleScene scene;

	StatsPanelHide(BattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.shopPanel.close();
	}
}
