package com.talvovex.i.actions;

/**
 * Runnable that closes the owner's settingsPanel when run.
 */
class ScheduleCleanupTask implements Runnable {
	
	final MenuScene owner;

	ScheduleCleanupTask(MenuScene owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.settingsPanel.close();
	}

}
