// Stand-in for AndEngine (GLES2): an ease curve mapping elapsed time to a 0..1 share of the change.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	IEaseFunction LINEAR = (pSecondsElapsed, pDuration) -> pSecondsElapsed / pDuration;

	float getPercentage(float pSecondsElapsed, float pDuration);
}
