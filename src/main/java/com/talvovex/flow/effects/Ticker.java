/*
 * Progress callback passed to resource loading; tick may carry a time value.
 */
package com.talvovex.flow.effects;

public interface Ticker {
	public void tick();

	public void tick(float time);
}
