/*
 * Pending task while the pause menu is open; dismisses that menu.
 */
package com.talvovex.battle;

class ShopOpenTask implements Runnable {
	final BattleScene scene;

	ShopOpenTask(BattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.pauseMenu.dismiss();
	}
}
