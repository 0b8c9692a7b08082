package com.talvovex.hud;

import com.talvovex.util.GameContext;

final class ReturnCallback implements Runnable {
	final PauseMenu owner;

	ReturnCallback(PauseMenu owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// After the settings panel, the pending task dismisses the menu and the buttons return.
		GameContext.pendingTask = new DismissAction(this);
		owner.registerButtons();
	}
}
