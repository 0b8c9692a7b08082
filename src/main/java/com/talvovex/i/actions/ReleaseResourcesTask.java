package com.talvovex.i.actions;

/**
 * Runnable that closes the owner's weaponShop when run.
 */
class ReleaseResourcesTask implements Runnable {
	
	final MenuScene owner;

	ReleaseResourcesTask(MenuScene owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.weaponShop.close();
	}

}
