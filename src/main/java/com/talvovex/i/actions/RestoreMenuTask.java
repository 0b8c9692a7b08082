package com.talvovex.i.actions;

import com.talvovex.util.GameContext;

/**
 * Level-select screen close callback that clears the pending task and restores menu buttons.
 */
class RestoreMenuTask implements Runnable {
	
	final MenuScene menu;

	RestoreMenuTask(MenuScene menu) {
		this.menu = menu;
	}
	
	@Override
	public void run() {
		GameContext.pendingTask = null;
		menu.enableButtons();
	}
}
