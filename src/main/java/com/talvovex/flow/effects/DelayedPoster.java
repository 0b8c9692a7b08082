/*
 * Timer callback that posts its runnable to the UI handler when the timer fires; a null runnable
 * makes firing do nothing.
 */
package com.talvovex.flow.effects;

import com.talvovex.util.GameContext;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class DelayedPoster implements ITimerCallback {
	private final Runnable callback;

	DelayedPoster(Runnable callback) {
		this.callback = callback;
	}

	public void onTimePassed(TimerHandler timerHandler) {
		if (callback != null) {
			GameContext.uiHandler.post(callback);
		}
	}
}
