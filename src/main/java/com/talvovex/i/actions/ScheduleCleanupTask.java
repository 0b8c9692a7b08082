package com.talvovex.i.actions;

/**
 * Runnable that closes the owner's settingsScene when run.
 */
class ScheduleCleanupTask implements Runnable {
	
	final MenuScene owner;

	ScheduleCleanupTask(MenuScene owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.settingsScene.close();
	}

}
