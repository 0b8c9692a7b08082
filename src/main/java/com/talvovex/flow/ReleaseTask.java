package com.talvovex.flow;

import com.talvovex.i.actions.MenuScene;

/**
 * Installed as the pending task after the menu scene is applied; opens its quit dialog.
 */
class ReleaseTask implements Runnable {
	final LoadTask parent;
	private final MenuScene loader;

	ReleaseTask(LoadTask loadTask, MenuScene loader) {
		this.parent = loadTask;
		this.loader = loader;
	}

	public void run() {
		loader.openQuitDialog();
	}
}
