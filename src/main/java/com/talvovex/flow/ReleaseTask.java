/*
 * Pending back task stored when the menu is shown; running it opens that menu's quit dialog.
 */
package com.talvovex.flow;

import com.talvovex.i.actions.MenuScene;

class ReleaseTask implements Runnable {
	final LoadTask parent;
	private final MenuScene menu;

	ReleaseTask(LoadTask loadTask, MenuScene menu) {
		this.parent = loadTask;
		this.menu = menu;
	}

	public void run() {
		menu.openQuitDialog();
	}
}
