/*
 * Shows two mirrored gun sprites at the bottom corners, each carrying a hidden projectile-effect
 * animation as a child. setWeapon picks the gun tile and the effect offset for a weapon index.
 * playAttack then plays that weapon's effect frames once on both sides, makes both guns recoil and
 * return home, and plays the weapon's sound. As the animation listener, this object hides each
 * effect when its animation finishes. The constructor must create the sprites before the effects,
 * because the effects attach to them, and both before setWeapon touches them.
 */
package com.talvovex.stage;

import android.graphics.PointF;

import com.talvovex.util.AudioManager;
import com.talvovex.util.GameContext;
import com.talvovex.util.GamePrefs;
import com.talvovex.texture.SpriteFactory;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class CharacterPair extends Entity implements AnimatedSprite.IAnimationListener {
	private static final float MOVE_DURATION = 0.3f;
	private static final float RECOIL_OFFSET_X = 30;
	private static final float RECOIL_OFFSET_Y = 15;
	
	/**
	 * Indexed by weapon. The effects are children of the character sprites, so these are relative
	 * to each sprite.
	 */
	private static final PointF[] LEFT_EFFECT_OFFSETS = new PointF[] {
		new PointF(42, -59),
		new PointF(64, -70),
		new PointF(58, -53),
		new PointF(75, -55),
	};

	private static final PointF[] RIGHT_EFFECT_OFFSETS = new PointF[] {
		new PointF(-47, -59),
		new PointF(-63, -69),
		new PointF(-61, -55),
		new PointF(-76, -58),
	};

	/**
	 * Weapon i plays effect frames FRAME_STARTS[i] to FRAME_STARTS[i+1]-1. Weapon 1, for example, is
	 * frames 5–12. With four offsets and five starts, weapon must be 0–3.
	 */
	private static final int[] FRAME_STARTS = new int[] {0, 5, 13, 20, 28};

	protected TiledSprite leftSprite, rightSprite;
	protected AnimatedSprite leftEffect, rightEffect;

	/**
	 * Rest positions that every recoil returns to, whatever position the recoil started from.
	 */
	protected float leftHomeX, leftHomeY;
	protected float rightHomeX, rightHomeY;

	protected int weapon = 0;

	public CharacterPair() {
		createSprites();
		createEffects();
		setWeapon(GamePrefs.getSelectingWeapon());
	}

	/**
	 * Returns count copies of delay, one duration per frame in the range passed to animate.
	 */
	private long[] fillDelays(long delay, int count)
	{
		long[] delays = new long[count];
		for (int i = 0; i < count; ++i)
			delays[i] = delay;
		return delays;
	}

	private void createSprites() {
		leftHomeX = 0;
		leftHomeY = 331;
		leftSprite = SpriteFactory.createTiledSprite(
				leftHomeX, leftHomeY,
				GameContext.resourceManager.gun.deepCopy());
		attachChild(leftSprite);

		// Puts the right gun's right edge on the edge of the 720-wide screen.
		rightHomeX = 720 - GameContext.resourceManager.gun.getWidth();
		rightHomeY = 331;
		rightSprite = SpriteFactory.createTiledSprite(
				rightHomeX, rightHomeY,
				GameContext.resourceManager.gun.deepCopy());
		// Flipped so the right gun mirrors the left.
		rightSprite.setFlippedHorizontal(true);
		attachChild(rightSprite);
	}

	private void createEffects() {
		// These starting positions are replaced by setWeapon's offsets during construction.
		leftEffect = SpriteFactory.createAnimatedSprite(
				76, -60,
				GameContext.resourceManager.projectile.deepCopy());
		leftEffect.setVisible(false);
		leftSprite.attachChild(leftEffect);

		rightEffect = SpriteFactory.createAnimatedSprite(
				-75, -60,
				GameContext.resourceManager.projectile.deepCopy());
		rightEffect.setVisible(false);
		rightEffect.setFlippedHorizontal(true);
		rightSprite.attachChild(rightEffect);
	}

	public void playAttack() {
		// 120 ms per frame. Weapon 1 has 8 frames, so it lasts 960 ms.
		long[] delays = fillDelays(120, FRAME_STARTS[weapon + 1]
				- FRAME_STARTS[weapon]);
		// Plays the range once without looping and reports to this object, so onAnimationFinished
		// can hide the effect.
		leftEffect.animate(delays, FRAME_STARTS[weapon],
				FRAME_STARTS[weapon + 1] - 1, false, this);
		rightEffect.animate(delays, FRAME_STARTS[weapon],
				FRAME_STARTS[weapon + 1] - 1, false, this);

		leftEffect.setVisible(true);
		rightEffect.setVisible(true);

		// The left recoil target is 30 px left of and 15 px below the gun's current spot; from
		// home (0, 331) that is (-30, 346).
		float recoilX = leftSprite.getX() - RECOIL_OFFSET_X;
		float recoilY = leftSprite.getY() + RECOIL_OFFSET_Y;

		// Clearing first stops a recoil still running, so rapid attacks restart from the current
		// spot instead of stacking moves.
		leftSprite.clearEntityModifiers();
		// A 0.3 s eased move out, then a 0.3 s linear move back to home.
		leftSprite.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(MOVE_DURATION, leftSprite.getX(), recoilX,
						leftSprite.getY(), recoilY, EaseExponentialOut.getInstance()),
						new MoveModifier(MOVE_DURATION, recoilX, leftHomeX, recoilY,
						leftHomeY)));

		// The right gun recoils to the right, mirroring the left.
		recoilX = rightSprite.getX() + RECOIL_OFFSET_X;
		recoilY = rightSprite.getY() + RECOIL_OFFSET_Y;
		rightSprite.clearEntityModifiers();
		rightSprite.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(MOVE_DURATION, rightSprite.getX(), recoilX,
						rightSprite.getY(), recoilY, EaseExponentialOut.getInstance()),
				new MoveModifier(MOVE_DURATION, recoilX, rightHomeX, recoilY,
						rightHomeY)));

		// gunSounds is indexed by weapon, like the offsets.
		AudioManager.playSound(AudioManager.gunSounds[weapon]);
	}

	/**
	 * Changes the tile and effect offsets only; an effect animation already playing is not
	 * restarted or stopped.
	 */
	public void setWeapon(int newWeapon) {
		weapon = newWeapon;
		leftSprite.setCurrentTileIndex(weapon);
		rightSprite.setCurrentTileIndex(weapon);

		leftEffect.setPosition(LEFT_EFFECT_OFFSETS[weapon].x,
				LEFT_EFFECT_OFFSETS[weapon].y);
		rightEffect.setPosition(RIGHT_EFFECT_OFFSETS[weapon].x,
				RIGHT_EFFECT_OFFSETS[weapon].y);
	}

	public int getWeapon() {
		return weapon;
	}

	/**
	 * Called separately for leftEffect and rightEffect, and each call hides only that effect.
	 */
	@Override
	public void onAnimationFinished(AnimatedSprite animatedSprite) {
		animatedSprite.setVisible(false);
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
			int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
			int pRemainingLoopCount, int pInitialLoopCount) {
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
			int pInitialLoopCount) {
	}

}
