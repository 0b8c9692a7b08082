/*
 * Pending task that closes the menu's quit dialog when run.
 */
package com.talvovex.i.actions;

class CloseQuitDialogTask implements Runnable {

	final MenuScene menu;

	CloseQuitDialogTask(MenuScene menu) {
		this.menu = menu;
	}
	
	@Override
	public void run() {
		menu.quitDialog.close();
	}
}
