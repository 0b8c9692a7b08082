package com.talvovex.i.actions;

/**
 * Runnable that hides the owner's about card when run.
 */
class HideToggleButtonTask implements Runnable {
	
	final MenuScene owner;

	HideToggleButtonTask(MenuScene owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.hideAboutCard();
	}

}
