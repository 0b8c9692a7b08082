// Stand-in for AndEngine (GLES2): the bounce-in (bounces before it leaves) ease curve.
package org.andengine.util.modifier.ease;

public class EaseBounceIn implements IEaseFunction {
	private static final EaseBounceIn INSTANCE = new EaseBounceIn();

	public static EaseBounceIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final double t = pSecondsElapsed / pDuration;
		double u = 1 - t, out;
		if (u < 1 / 2.75) {
			out = 7.5625 * u * u;
		} else if (u < 2 / 2.75) {
			u -= 1.5 / 2.75;
			out = 7.5625 * u * u + 0.75;
		} else if (u < 2.5 / 2.75) {
			u -= 2.25 / 2.75;
			out = 7.5625 * u * u + 0.9375;
		} else {
			u -= 2.625 / 2.75;
			out = 7.5625 * u * u + 0.984375;
		}
		return (float) (1 - out);
	}
}
