// Stand-in for AndEngine (GLES2): a tiled sprite that steps through frames over time and tells its listener.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	/** A loop count that never runs out. */
	public static final int LOOP_CONTINUOUS = -1;
	/** Sums of 1/60 s fall a hair short of round durations; this lets 100 ms end on its 6th frame. */
	private static final float EPSILON = 1e-4f;

	private long[] mFrameDurations;
	private int[] mFrames;
	private int mInitialLoopCount, mRemainingLoopCount;
	private IAnimationListener mListener;
	private boolean mAnimationRunning;
	private int mFrame;
	private float mFrameSeconds;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Every tile in turn, pFrameDurationEach ms each, looping. */
	public void animate(long pFrameDurationEach) {
		final long[] durations = new long[getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, durations.length - 1, true, null);
	}

	/** The given tiles, each for its duration in ms, looping. */
	public void animate(long[] pFrameDurations, int[] pFrames) {
		animate(pFrameDurations, pFrames, LOOP_CONTINUOUS, null);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop, IAnimationListener pListener) {
		animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUS : 0, pListener);
	}

	/** Tiles pFirstTileIndex to pLastTileIndex in order. */
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop,
			IAnimationListener pListener) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		animate(pFrameDurations, frames, pLoop ? LOOP_CONTINUOUS : 0, pListener);
	}

	/**
	 * pLoopCount is how many times the frames play again after the first pass (0: once,
	 * LOOP_CONTINUOUS: forever). A finished animation stays on its last frame.
	 */
	public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount, IAnimationListener pListener) {
		if (pFrameDurations.length != pFrames.length) {
			throw new IllegalArgumentException("One duration per frame");
		}
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mInitialLoopCount = mRemainingLoopCount = pLoopCount;
		mListener = pListener;
		mFrame = 0;
		mFrameSeconds = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(mFrames[0]);
		if (mListener != null) {
			mListener.onAnimationStarted(this, mInitialLoopCount);
		}
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			updateAnimation(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void updateAnimation(float pSecondsElapsed) {
		mFrameSeconds += pSecondsElapsed;
		final int oldFrame = mFrame;
		while (mAnimationRunning && mFrameSeconds >= mFrameDurations[mFrame] / 1000f - EPSILON) {
			mFrameSeconds -= mFrameDurations[mFrame] / 1000f;
			if (mFrame < mFrames.length - 1) {
				mFrame++;
				continue;
			}
			if (mRemainingLoopCount == 0) {
				mAnimationRunning = false;
			} else {
				mFrame = 0;
			}
			if (mListener != null) {
				mListener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
			}
			if (mRemainingLoopCount > 0) {
				mRemainingLoopCount--;
			}
		}
		if (mFrame != oldFrame) {
			setCurrentTileIndex(mFrames[mFrame]);
			if (mListener != null) {
				mListener.onAnimationFrameChanged(this, oldFrame, mFrame);
			}
		}
		if (!mAnimationRunning && mListener != null) {
			mListener.onAnimationFinished(this);
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
