/*
 * Timer callback used by fadeIn: posts its runnable to the UI handler when the timer fires, and
 * does nothing if the runnable is null.
 */
package com.talvovex.flow.effects;

import com.talvovex.util.GameContext;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class TimerPoster implements ITimerCallback {
	private final Runnable callback;

	TimerPoster(Runnable callback) {
		this.callback = callback;
	}

	public void onTimePassed(TimerHandler timerHandler) {
		if (callback != null) {
			GameContext.uiHandler.post(callback);
		}
	}
}
