// Stand-in for AndEngine (GLES2): the back-out (overshoots, then settles) ease curve.
package org.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
	private static final EaseBackOut INSTANCE = new EaseBackOut();

	public static EaseBackOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final double t = pSecondsElapsed / pDuration;
		final double s = 1.70158, u = t - 1;
		return (float) (u * u * ((s + 1) * u + s) + 1);
	}
}
