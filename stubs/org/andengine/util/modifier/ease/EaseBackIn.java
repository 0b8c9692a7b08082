// Stand-in for AndEngine (GLES2): the back-in (pulls back, then goes) ease curve.
package org.andengine.util.modifier.ease;

public class EaseBackIn implements IEaseFunction {
	private static final EaseBackIn INSTANCE = new EaseBackIn();

	public static EaseBackIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final double t = pSecondsElapsed / pDuration;
		final double s = 1.70158;
		return (float) (t * t * ((s + 1) * t - s));
	}
}
