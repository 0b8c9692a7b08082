// Stand-in for AndEngine (GLES2): the sine-in ease curve.
package org.andengine.util.modifier.ease;

public class EaseSineIn implements IEaseFunction {
	private static final EaseSineIn INSTANCE = new EaseSineIn();

	public static EaseSineIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final double t = pSecondsElapsed / pDuration;
		return (float) (1 - Math.cos(t * Math.PI / 2));
	}
}
