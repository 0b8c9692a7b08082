// Stand-in for AndEngine (GLES2): calls its callback once its seconds have passed, again and again if it repeats.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	/** Sums of 1/60 s fall a hair short of round times; this lets 0.25 s pass on its 15th frame. */
	private static final float EPSILON = 1e-4f;

	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;
	private float mSecondsElapsed;
	private boolean mTimerCallbackTriggered;

	public TimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mTimerCallbackTriggered) {
			return;
		}
		mSecondsElapsed += pSecondsElapsed;
		while (!mTimerCallbackTriggered && mSecondsElapsed >= mTimerSeconds - EPSILON) {
			// A repeating timer keeps the left-over time, so it does not drift.
			mSecondsElapsed -= mTimerSeconds;
			// A repeating timer of zero or fewer seconds stops after one call here; AndEngine's
			// auto-reset loop has no such stop.
			mTimerCallbackTriggered = !mAutoReset || mTimerSeconds <= 0;
			mTimerCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mTimerCallbackTriggered = false;
	}
}
