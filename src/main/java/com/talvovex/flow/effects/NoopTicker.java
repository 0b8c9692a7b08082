/*
 * Ticker that ignores every tick, for loads that report no progress.
 */
package com.talvovex.flow.effects;

public class NoopTicker implements Ticker {
	public void tick() {
		// no-op
	}

	@Override
	public void tick(float time) {
		// no-op
	}
}
