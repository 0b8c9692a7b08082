/*
 * Listener for the loading bar's one-shot animation. Only the finish event acts: it tells the
 * owning LoadingScreen to hide its root and post the stored completion callback. Start, frame and
 * loop events are ignored.
 */
package com.talvovex.flow.effects;

import org.andengine.entity.sprite.AnimatedSprite;

class AnimationEndListener implements AnimatedSprite.IAnimationListener {
	final LoadingScreen owner;

	AnimationEndListener(LoadingScreen loadingScreen) {
		this.owner = loadingScreen;
	}

	public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
	}

	public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int frameNumberOld,
			int frameNumberNew) {
	}

	public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount,
			int initialLoopCount) {
	}

	public void onAnimationFinished(AnimatedSprite animatedSprite) {
		owner.finish();
	}
}
