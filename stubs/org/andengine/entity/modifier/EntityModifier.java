// Stand-in for AndEngine (GLES2): a modifier that runs for its duration along an ease curve and tells its listener.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	/** Sums of 1/60 s fall a hair short of round durations; this lets 0.1 s end on its 6th frame. */
	private static final float EPSILON = 1e-4f;

	private final float mDuration;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	protected EntityModifier(float pDuration, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mListener = pListener;
		mEaseFunction = pEaseFunction == null ? IEaseFunction.LINEAR : pEaseFunction;
	}

	/** Sets the entity's value at pPercentage (0 at the start, 1 at the end) of the change. */
	protected abstract void onSetValue(IEntity pEntity, float pPercentage);

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pEntity);
			}
		}
		final float used;
		// AndEngine has no such margin and ends a modifier only once the summed time reaches the
		// duration, which can take one frame more than here.
		if (mSecondsElapsed + pSecondsElapsed >= mDuration - EPSILON) {
			used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
			mSecondsElapsed = mDuration;
			mFinished = true;
		} else {
			used = pSecondsElapsed;
			mSecondsElapsed += pSecondsElapsed;
		}
		onSetValue(pEntity, mFinished ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		if (mFinished && mListener != null) {
			mListener.onModifierFinished(this, pEntity);
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = mFinished = false;
	}
}
