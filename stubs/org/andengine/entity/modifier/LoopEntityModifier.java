// Stand-in for AndEngine (GLES2): restarts its modifier each time it ends, a number of times or forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoopsDone;

	public LoopEntityModifier(IEntityModifier pModifier) {
		this(pModifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(IEntityModifier pModifier, int pLoopCount) {
		mModifier = pModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		float left = pSecondsElapsed;
		while (!isFinished()) {
			final float used = mModifier.onUpdate(left, pEntity);
			left -= used;
			if (!mModifier.isFinished()) {
				break;
			}
			mLoopsDone++;
			if (!isFinished()) {
				mModifier.reset();
				if (used <= 0) {
					// A pass that takes no time would spin; the next pass waits for the next update.
					break;
				}
			}
		}
		return pSecondsElapsed - left;
	}

	@Override
	public boolean isFinished() {
		return mLoopCount != LOOP_CONTINUOUS && mLoopsDone >= mLoopCount;
	}

	@Override
	public void reset() {
		mLoopsDone = 0;
		mModifier.reset();
	}
}
