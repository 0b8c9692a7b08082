// Stand-in for AndEngine (GLES2): the camera's bounds in scene coordinates and its rotation.
package org.andengine.engine.camera;

public class Camera {
	protected float mXMin, mYMin, mXMax, mYMax;
	private float mRotation;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		set(pX, pY, pX + pWidth, pY + pHeight);
	}

	public void set(float pXMin, float pYMin, float pXMax, float pYMax) {
		mXMin = pXMin;
		mYMin = pYMin;
		mXMax = pXMax;
		mYMax = pYMax;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getWidth() {
		return mXMax - mXMin;
	}

	public float getHeight() {
		return mYMax - mYMin;
	}

	public void setRotation(float pRotation) {
		// Only stored here; AndEngine's Camera also rotates drawing and touch conversion by it.
		mRotation = pRotation;
	}

	/** Called once a frame by the engine, after its update handlers. */
	public void onUpdate(float pSecondsElapsed) {
	}
}
