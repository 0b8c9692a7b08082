/*
 * Entity whose children and update handlers see elapsed time multiplied by speedFactor: 0 freezes
 * them, and 0.5 makes a 10 s timer take 20 s.
 */
package com.talvovex.entity;

import org.andengine.entity.Entity;

public class TimeScaledEntity extends Entity {
	protected float speedFactor = 1;

	public float getSpeedFactor() {
		return speedFactor;
	}

	public void setSpeedFactor(float speedFactor) {
		this.speedFactor = speedFactor;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(speedFactor * pSecondsElapsed);
	}
}
