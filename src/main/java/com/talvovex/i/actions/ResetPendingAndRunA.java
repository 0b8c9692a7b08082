package com.talvovex.i.actions;

import com.talvovex.util.GameContext;

class ResetPendingAndRunA implements Runnable {
	
	final MenuScene owner;

	ResetPendingAndRunA(MenuScene owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Clearing pendingTask first makes the next Back press go to menuScene.
		GameContext.pendingTask = null;
		owner.onSubSceneClosed();
	}

}
