/*
 * Button callback that ignores the pressed button and calls the owner's openWebsite.
 */
package com.talvovex.i.actions;

class WinListener implements MenuScene.ButtonCallback {
	
	final MenuScene owner;

	WinListener(MenuScene owner) {
		this.owner = owner;
	}

	@Override
	public void onPressed(MenuScene.MenuButton btn) {
		owner.openWebsite();
	}

}
