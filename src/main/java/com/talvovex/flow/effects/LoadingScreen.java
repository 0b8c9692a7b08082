package com.talvovex.flow.effects;

import com.talvovex.util.GameContext;
import com.talvovex.entity.DitheredSprite;
import com.talvovex.texture.SpriteFactory;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;

public final class LoadingScreen {

	private Rectangle rectangle;
	private AnimatedSprite animatedSprite;
	private DitheredSprite tipText;
	private boolean animating = false;
	private Runnable onDone = null;
	private float progress = 0;
	private Entity root;

	public LoadingScreen(Entity entity) {
		this.root = entity;
	}

	/**
	 * onDone is posted to the UI handler, not run inline, and is skipped when null.
	 */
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

	/**
	 * No clamping: progress can pass any limit or drop below zero.
	 */
	public void advance(float length) {
		setProgress(progress + length);
	}

	/**
	 * build must run first. Six frames totalling 1350 ms play once, then finish hides the screen
	 * and posts callback.
	 */
	public void animate(Runnable callback) {
		onDone = callback;
		animatedSprite.animate(
				new long[] { 100, 400, 200, 150, 400, 100 },
				new int[] { 0, 1, 2, 3, 4, 5 },
				false,
				new AnimationEndListener(this));
	}

	/**
	 * Resets progress and the animation to frame 0, then fades the black rectangle in from alpha
	 * 0; callback is posted after 0.25 s.
	 */
	public void showTip(String message, Runnable callback) {
		this.progress = 0;
		this.animating = true;
		rectangle.setAlpha(0);
		animatedSprite.stopAnimation();
		animatedSprite.setCurrentTileIndex(0);
		root.setVisible(true);
		Fades.fadeIn(rectangle, callback);
	}

	public float setProgress(float length) {
		progress = length;
		return progress;
	}

	/**
	 * Hides only the tip sprite; root stays visible.
	 */
	public void hide() {
		tipText.setVisible(false);
	}

	/**
	 * An empty LOADING_MESSAGES makes nextInt(0) throw IllegalArgumentException.
	 */
	public void showRandomTip(Runnable callback) {
		showTip("Did you know?\n"
				+ GameContext.LOADING_MESSAGES[GameContext.random.nextInt(GameContext.LOADING_MESSAGES.length)],
				callback);
	}

	public void build() {
		root.setVisible(false);
		GameContext.resourceManager.loadOnggiaTextures(new NoopTicker());
		rectangle = SpriteFactory.createRectangle(0, 0, 720, 480);
		rectangle.setColor(0, 0, 0);
		root.attachChild(rectangle);
		AnimatedSprite loadBg = SpriteFactory.createAnimatedSprite(0, 0, GameContext.resourceManager.onggiaMummy);
		// Centred on a 720x480 screen using the unscaled size, e.g. a 200x100 icon sits at (260,
		// 190).
		loadBg.setPosition((720 - loadBg.getWidth()) / 2,
				(480 - loadBg.getHeight()) / 2);
		loadBg.setScale(0.6f);
		// 200 ms per frame, looping.
		loadBg.animate(200);
		root.attachChild(loadBg);
		animatedSprite = SpriteFactory.createAnimatedSprite(0, 0, GameContext.resourceManager.onggiaBar);
		// Centred horizontally, with a fixed y of 380.
		animatedSprite.setPosition((720 - animatedSprite.getWidth()) / 2,
				380);
		root.attachChild(animatedSprite);
		tipText = SpriteFactory.createDitheredSprite(0, 0, GameContext.resourceManager.onggiaTopmost);
		root.attachChild(tipText);
	}

	/**
	 * True from showTip until the animation ends in finish.
	 */
	public boolean isAnimating() {
		return animating;
	}

}
