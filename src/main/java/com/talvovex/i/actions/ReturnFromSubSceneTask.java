package com.talvovex.i.actions;

import com.talvovex.util.GameContext;

/**
 * Run when the loading screen finishes: hides its topmost sprite, then restores menu buttons.
 */
class ReturnFromSubSceneTask implements Runnable {
	
	final MenuScene menu;

	ReturnFromSubSceneTask(MenuScene menu) {
		this.menu = menu;
	}
	
	@Override
	public void run() {
		GameContext.loadingScreen.hide();
		menu.onSubSceneClosed();
	}
}
