/*
 * Per-frame handler that raises a shown score from 0 toward a target at a fixed rate per second,
 * then pops the owner's badge in with an elastic scale and unregisters itself.
 */
package com.talvovex.hud;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;

final class ScoreCounter implements IUpdateHandler {
	final ResultPanel owner;
	private float value;
	private final float increment;
	private final int target;

	ScoreCounter(ResultPanel owner, float increment, int target) {
		this.owner = owner;
		this.increment = increment;
		this.target = target;
		this.value = 0;
	}

	@Override
	public void reset() {

	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Rises at the same speed whatever the frame rate: at 500 per second a 1/60 s frame adds
		// about 8.3. Overshoot is clamped to target, and a target of 0 finishes on the first
		// frame.
		value += increment * pSecondsElapsed;
		if (value >= target) {
			owner.badge
					.registerEntityModifier(new ScaleModifier(0.75f, 0, 1,
							EaseElasticOut.getInstance()));
			value = target;
			owner.unregisterUpdateHandler(this);
		}
		owner.showScore((int) value);
	}
}
