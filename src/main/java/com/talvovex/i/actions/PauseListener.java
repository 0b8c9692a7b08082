/*
 * Button callback that ignores the pressed button and opens the owner's shop scene.
 */
package com.talvovex.i.actions;

class PauseListener implements MenuScene.ButtonCallback {
	
	final MenuScene owner;

	PauseListener(MenuScene owner) {
		this.owner = owner;
	}

	@Override
	public void onPressed(MenuScene.MenuButton btn) {
		owner.openShopScene();
	}

}
