package com.talvovex.util;

import android.widget.Toast;

class DevModeToastTask implements Runnable {
	private final String message;

	DevModeToastTask(String message) {
		this.message = message;
	}

	public void run() {
		// The activity must be set before this runs.
		Toast.makeText(GameContext.activity, "THIS MESSAGE ONLY SHOWS IN DEV-MODE\n" + this.message, Toast.LENGTH_SHORT).show();
	}
}
