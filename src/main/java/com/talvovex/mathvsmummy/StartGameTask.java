/*
 * Runnable that calls the activity's startGame; initialize hands it to the loading screen's
 * showRandomTip.
 */
package com.talvovex.mathvsmummy;

class StartGameTask implements Runnable {
	
	final MathVsMummyActivity activity;

	StartGameTask(MathVsMummyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startGame();
	}

}
