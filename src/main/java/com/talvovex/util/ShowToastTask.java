/*
 * Runnable that GameContext.showToast posts to uiHandler; it shows the stored message for the
 * stored duration, using the application context.
 */
package com.talvovex.util;

import android.widget.Toast;

class ShowToastTask implements Runnable {
	private final String message;
	private final int duration;

	ShowToastTask(String message, int duration) {
		this.message = message;
		this.duration = duration;
	}

	public void run() {
		Toast.makeText(GameContext.activity.getApplicationContext(), this.message, this.duration).show();
	}
}
