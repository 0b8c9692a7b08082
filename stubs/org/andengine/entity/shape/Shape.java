// Stand-in for AndEngine (GLES2): an entity with a size; it scales and turns about its centre and can be a touch area.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements ITouchArea {
	protected float mWidth, mHeight;
	private int mBlendFunctionSource, mBlendFunctionDestination;

	public Shape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		setSize(pWidth, pHeight);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	public float getHeightScaled() {
		return mHeight * mScaleY;
	}

	public void setWidth(float pWidth) {
		setSize(pWidth, mHeight);
	}

	/** Scale and rotation centres left at the middle follow the new size; ones the caller set stay. */
	protected void setSize(float pWidth, float pHeight) {
		if (mScaleCenterX == mWidth / 2 && mScaleCenterY == mHeight / 2) {
			setScaleCenter(pWidth / 2, pHeight / 2);
		}
		if (mRotationCenterX == mWidth / 2 && mRotationCenterY == mHeight / 2) {
			setRotationCenter(pWidth / 2, pHeight / 2);
		}
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** Kept for the draw that never happens. */
	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(mWidth / 2, mHeight / 2);
	}

	@Override
	public boolean contains(float pX, float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
