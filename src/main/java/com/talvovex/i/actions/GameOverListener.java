/*
 * Button callback that ignores the pressed button and opens the owner's market page.
 */
package com.talvovex.i.actions;

class GameOverListener implements MenuScene.ButtonCallback {
	
	final MenuScene owner;

	GameOverListener(MenuScene owner) {
		this.owner = owner;
	}

	@Override
	public void onPressed(MenuScene.MenuButton btn) {
		owner.openMarketPage();
	}

}
