/*
 * Button callback that ignores the pressed button and calls the owner's onQuitRequested.
 */
package com.talvovex.i.actions;

class LoseListener implements MenuScene.ButtonCallback {
	
	final MenuScene owner;

	LoseListener(MenuScene owner) {
		this.owner = owner;
	}

	@Override
	public void onPressed(MenuScene.MenuButton btn) {
		owner.onQuitRequested();
	}

}
