package com.talvovex.i.actions;

/**
 * Runnable that calls cleanup on the owner's settingsScene when run.
 */
class ScheduleCleanupTask implements Runnable {
	
	final MenuScene owner;

	ScheduleCleanupTask(MenuScene owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.settingsScene.cleanup();
	}

}
