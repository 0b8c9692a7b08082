package com.talvovex.i.actions;

/**
 * Runnable that closes the owner's levelSelectScreen when run.
 */
class ShowMenuTask implements Runnable {
	
	final MenuScene owner;

	ShowMenuTask(MenuScene owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.levelSelectScreen.close();
	}

}
