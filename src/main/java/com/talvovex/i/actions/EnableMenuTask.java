/*
 * Quit dialog close callback that clears the pending task, then returns touch to the menu buttons.
 */
package com.talvovex.i.actions;

import com.talvovex.util.GameContext;

class EnableMenuTask implements Runnable {
	
	final MenuScene menu;

	EnableMenuTask(MenuScene menu) {
		this.menu = menu;
	}
	
	@Override
	public void run() {
		GameContext.pendingTask = null;
		menu.enableButtons();
	}
}
