// Stand-in for AndEngine (GLES2): a scene tree node that runs its modifiers, update handlers and children.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	protected float mX, mY;
	protected float mRotation, mRotationCenterX, mRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0);
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(float pX) {
		mX = pX;
	}

	@Override
	public void setY(float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	/** Degrees, clockwise on screen, about the rotation centre. */
	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(float pScale) {
		mScaleX = mScaleY = pScale;
	}

	@Override
	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleY(float pScaleY) {
		mScaleY = pScaleY;
	}

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public void setScaleCenterY(float pScaleCenterY) {
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public Color getColor() {
		// A new Color on each call, so changing it leaves the entity as it was; AndEngine's
		// getColor returns the entity's own Color.
		return new Color(mRed, mGreen, mBlue);
	}

	@Override
	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(IEntity pParent) {
		mParent = pParent;
	}

	public void attachChild(IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public void detachChildren() {
		for (IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	/** Stable: children the comparator finds equal keep their order (later children draw on top). */
	public void sortChildren(IEntityComparator pEntityComparator) {
		Collections.sort(mChildren, pEntityComparator);
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Modifiers (a finished one is dropped), then update handlers, then children, all with the
	 * same seconds. Anything removed while this runs is not updated any more.
	 */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntity child : new ArrayList<IEntity>(mChildren)) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Back to shown, updating, unscaled, unrotated and white; children keep their state. */
	@Override
	public void reset() {
		// AndEngine's Entity.reset also resets its modifiers and every child, while here both are
		// left untouched.
		mVisible = true;
		mIgnoreUpdate = false;
		mRotation = 0;
		mScaleX = mScaleY = 1;
		mRed = mGreen = mBlue = mAlpha = 1;
	}

	/** Nothing is drawn: this only walks the tree the way a draw would. */
	@Override
	public void onDraw(GLState pGLState, Camera pCamera) {
		if (mVisible) {
			preDraw(pGLState, pCamera);
			onManagedDraw(pGLState, pCamera);
		}
	}

	protected void preDraw(GLState pGLState, Camera pCamera) {
	}

	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		for (IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.onDraw(pGLState, pCamera);
		}
	}

	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		// A fresh array on each call; AndEngine's Entity returns one shared array that the next
		// conversion overwrites.
		final float[] point = { pX, pY };
		localToParent(point);
		return mParent == null ? point : mParent.convertLocalToSceneCoordinates(point[0], point[1]);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		final float[] point = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		parentToLocal(point);
		return point;
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(0, 0);
	}

	/** Scale about the scale centre, rotate about the rotation centre, then move to (x, y). */
	private void localToParent(float[] pPoint) {
		float x = (pPoint[0] - mScaleCenterX) * mScaleX + mScaleCenterX;
		float y = (pPoint[1] - mScaleCenterY) * mScaleY + mScaleCenterY;
		if (mRotation != 0) {
			final double angle = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
			final float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		pPoint[0] = x + mX;
		pPoint[1] = y + mY;
	}

	/** The inverse of localToParent; a zero scale gives NaN, a point nothing contains. */
	private void parentToLocal(float[] pPoint) {
		float x = pPoint[0] - mX, y = pPoint[1] - mY;
		if (mRotation != 0) {
			final double angle = Math.toRadians(-mRotation);
			final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
			final float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		pPoint[0] = mScaleX == 0 ? Float.NaN : (x - mScaleCenterX) / mScaleX + mScaleCenterX;
		pPoint[1] = mScaleY == 0 ? Float.NaN : (y - mScaleCenterY) / mScaleY + mScaleCenterY;
	}
}
