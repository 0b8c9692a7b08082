/*
 * Button callback that ignores the pressed button and opens the owner's settings panel.
 */
package com.talvovex.i.actions;

class ResumeListener implements MenuScene.ButtonCallback {
	
	final MenuScene owner;

	ResumeListener(MenuScene owner) {
		this.owner = owner;
	}

	@Override
	public void onPressed(MenuScene.MenuButton btn) {
		owner.openSettingsPanel();
	}

}
