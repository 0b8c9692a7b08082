// Stand-in for AndEngine (GLES2): the elastic-out (springs past the end and back) ease curve.
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final double t = pSecondsElapsed / pDuration;
		if (t <= 0 || t >= 1) {
			return t <= 0 ? 0 : 1;
		}
		final double p = 0.3;
		return (float) (Math.pow(2, -10 * t) * Math.sin((t - p / 4) * 2 * Math.PI / p) + 1);
	}
}
