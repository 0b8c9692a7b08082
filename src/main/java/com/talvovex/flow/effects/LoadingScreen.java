/*
 * Owns the loading overlay under one root entity. build creates a black backdrop, a centred
 * looping mummy, a progress bar and a top sprite, and must run before the other methods. showTip
 * makes the root visible and fades in the backdrop, posting the caller's callback. animate later
 * plays the bar once; when it ends, finish hides the root and posts the stored completion
 * callback. The animating flag stays true from showTip until that finish.
 */
package com.talvovex.flow.effects;

import com.talvovex.util.GameContext;
import com.talvovex.entity.DitheredSprite;
import com.talvovex.texture.SpriteFactory;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;

public final class LoadingScreen {

	private Rectangle backdrop;
	private AnimatedSprite barSprite;
	private DitheredSprite topmostSprite;
	private boolean animating = false;
	private Runnable onDone = null;
	private float progress = 0;
	private Entity root;

	public LoadingScreen(Entity entity) {
		this.root = entity;
	}

	final void finish() {
		root.setVisible(false);
		animating = false;
		if (onDone != null) {
			GameContext.uiHandler.post(onDone);
		}
	}

	public float getProgress() {
		return progress;
	}

	public void advance(float amount) {
		setProgress(progress + amount);
	}

	public void animate(Runnable callback) {
		onDone = callback;
		// Six frames whose durations add up to 1350 ms, played once (loop false) so that the end
		// listener fires.
		barSprite.animate(
				new long[] { 100, 400, 200, 150, 400, 100 },
				new int[] { 0, 1, 2, 3, 4, 5 },
				false,
				new AnimationEndListener(this));
	}

	/**
	 * Resets progress and the animation to frame 0, then fades the black backdrop in from alpha
	 * 0; callback is posted after 0.25 s.
	 */
	public void showTip(String message, Runnable callback) {
		this.progress = 0;
		this.animating = true;
		backdrop.setAlpha(0);
		barSprite.stopAnimation();
		barSprite.setCurrentTileIndex(0);
		root.setVisible(true);
		Fades.fadeIn(backdrop, callback);
	}

	public float setProgress(float value) {
		progress = value;
		return progress;
	}

	/**
	 * Hides only the topmost sprite; root stays visible.
	 */
	public void hide() {
		topmostSprite.setVisible(false);
	}

	public void showRandomTip(Runnable callback) {
		// The tip text is drawn uniformly from LOADING_MESSAGES; an empty array would make nextInt
		// throw.
		showTip("Did you know?\n"
				+ GameContext.LOADING_MESSAGES[GameContext.random.nextInt(GameContext.LOADING_MESSAGES.length)],
				callback);
	}

	public void build() {
		root.setVisible(false);
		GameContext.resourceManager.loadOnggiaTextures(new NoopTicker());
		backdrop = SpriteFactory.createRectangle(0, 0, 720, 480);
		backdrop.setColor(0, 0, 0);
		root.attachChild(backdrop);
		AnimatedSprite mummySprite = SpriteFactory.createAnimatedSprite(0, 0, GameContext.resourceManager.onggiaMummy);
		// Centres the mummy in the 720x480 frame using its unscaled size, before it is scaled to
		// 0.6.
		mummySprite.setPosition((720 - mummySprite.getWidth()) / 2,
				(480 - mummySprite.getHeight()) / 2);
		mummySprite.setScale(0.6f);
		mummySprite.animate(200);
		root.attachChild(mummySprite);
		barSprite = SpriteFactory.createAnimatedSprite(0, 0, GameContext.resourceManager.onggiaBar);
		barSprite.setPosition((720 - barSprite.getWidth()) / 2,
				380);
		root.attachChild(barSprite);
		topmostSprite = SpriteFactory.createDitheredSprite(0, 0, GameContext.resourceManager.onggiaTopmost);
		root.attachChild(topmostSprite);
	}

	public boolean isAnimating() {
		return animating;
	}

}
