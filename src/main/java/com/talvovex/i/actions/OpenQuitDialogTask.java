package com.talvovex.i.actions;

import com.talvovex.util.GameContext;

/**
 * Pending task that asks GameContext.menuScene to open the quit dialog again.
 */
class OpenQuitDialogTask implements Runnable {
	
	final QuitDialog dialog;

	OpenQuitDialogTask(QuitDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		GameContext.menuScene.openQuitDialog();
	}
}
