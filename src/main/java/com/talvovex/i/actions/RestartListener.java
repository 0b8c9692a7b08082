package com.talvovex.i.actions;

/**
 * Button callback that ignores the pressed button and shows the about card.
 */
class RestartListener implements MenuScene.ButtonCallback {
	
	final MenuScene owner;

	RestartListener(MenuScene owner) {
		this.owner = owner;
	}

	@Override
	public void onPressed(MenuScene.MenuButton btn) {
		owner.showAboutCard();
	}

}
