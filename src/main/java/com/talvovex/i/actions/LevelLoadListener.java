package com.talvovex.i.actions;

/**
 * Button callback that ignores the pressed button and opens the level-select screen.
 */
class LevelLoadListener implements MenuScene.ButtonCallback {
	
	final MenuScene owner;

	LevelLoadListener(MenuScene owner) {
		this.owner = owner;
	}

	@Override
	public void onPressed(MenuScene.MenuButton btn) {
		owner.openLevelSelect();
	}

}
