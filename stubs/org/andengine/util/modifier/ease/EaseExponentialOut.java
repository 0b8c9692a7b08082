// Stand-in for AndEngine (GLES2): the exponential-out ease curve.
package org.andengine.util.modifier.ease;

public class EaseExponentialOut implements IEaseFunction {
	private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

	public static EaseExponentialOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final double t = pSecondsElapsed / pDuration;
		// Ratios past 1 give 1 here; AndEngine tests only equality with 1.
		return t >= 1 ? 1 : (float) (1 - Math.pow(2, -10 * t));
	}
}
