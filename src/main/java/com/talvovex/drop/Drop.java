/*
 * Drives one enemy sprite through appear, moving and destroy animations. It carries the arithmetic
 * problem shown on a popup board above it and counts the hits it has left. launch sets it falling
 * at a given speed. Each hit either bounces it back with the board hidden or starts the destroy
 * animation, and the callbacks cast its parent to Spawner. When a one-shot animation ends, the
 * stored appear or destroy callback is posted once to the UI handler, and each frame rescales the
 * drop by how far down the screen its bottom edge sits.
 */
package com.talvovex.drop;

import com.talvovex.arithmetic.Problem;
import com.talvovex.util.GameContext;
import com.talvovex.data.Mummy;
import com.talvovex.stage.Popup;
import com.talvovex.texture.SpriteFactory;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

public class Drop extends Entity implements AnimatedSprite.IAnimationListener {
	public static enum DropState {
		APPEAR, DESTROY, MOVING
	};

	/**
	 * The drawn height grows linearly with the bottom edge, from 50 px with the bottom at y 0 to
	 * 260 px with it at y 480; see onManagedUpdate.
	 */
	private static final float SCALE_RANGE = 3.5f * 60;
	private static final float SCALE_BASE = 50f;

	/**
	 * Seven appear frames at 120 ms each, played once, so about 840 ms pass before
	 * onAnimationFinished fires.
	 */
	private static final long[] APPEAR_DURATIONS = new long[] { 2 * 60, 2 * 60,
			2 * 60, 2 * 60, 2 * 60, 2 * 60, 2 * 60 };
	private static final int[] APPEAR_FRAMES = new int[] { 0, 1, 2, 3, 4, 5, 6 };

	/**
	 * Eight destroy frames at 120 ms, 960 ms in all, so each destroy sprite's texture must hold at
	 * least eight tiles.
	 */
	private static final long[] DESTROY_DURATIONS = new long[] { 2 * 60, 2 * 60,
			2 * 60, 2 * 60, 2 * 60, 2 * 60, 2 * 60, 2 * 60 };
	private static final int[] DESTROY_FRAMES = new int[] { 0, 1, 2, 3, 4, 5, 6,
			7 };

	private static final long[] MOVING_DURATIONS = new long[] { 200, 200, 200,
			200, 200 };
	private static final int[] MOVING_FRAMES = new int[] { 0, 1, 2, 3, 4 };

	protected Mummy spec;
	protected Problem problem;
	protected Popup problemBoard;
	protected AnimatedSprite appearSprite;
	protected AnimatedSprite movingSprite;
	protected AnimatedSprite[] destroySprites;
	/**
	 * One-shot callbacks: onAnimationFinished posts each at most once and then clears it.
	 */
	protected Runnable appearCallback;
	protected Runnable destroyCallback;
	/**
	 * null means no sprite is shown, as after construction or reset.
	 */
	protected DropState state = null;
	/**
	 * Taken from spec.getHp() in setSpec; stays -1 until then.
	 */
	protected int hitsLeft = -1;
	/**
	 * Index into the resource manager's mummy texture rows, fixed for the drop's lifetime.
	 */
	protected int variant = 0;
	protected boolean boss = false;
	protected PhysicsHandler physics;

	/**
	 * Sprites are built before the problem board because the board's position reads the moving
	 * sprite's width; the physics handler is registered so its velocity and acceleration move the
	 * drop on every update.
	 */
	public Drop(int variant) {
		this.variant = variant;
		createSprites();
		createProblemBoard();
		physics = new PhysicsHandler(this);
		registerUpdateHandler(physics);
		setState(null);
	}

	private void createProblemBoard() {
		problemBoard = new Popup(0, 0, GameContext.resourceManager.expressionBoard.deepCopy(),
				SpriteFactory.getVertexBufferObjectManager());
		// Centers the problem board on the moving sprite's width, with half of it above the top edge.
		problemBoard.setPosition((getMovingWidth() - problemBoard.getWidth()) / 2, -problemBoard.getHeight() / 2);
		attachChild(problemBoard);
	}

	private void createSprites() {
		appearSprite = SpriteFactory.createAnimatedSprite(0, 0,
				GameContext.resourceManager.mummyAppear[variant]
						.deepCopy());
		attachChild(appearSprite);
		movingSprite = SpriteFactory.createAnimatedSprite(0, 0,
				GameContext.resourceManager.mummyMoving[variant]
						.deepCopy());
		attachChild(movingSprite);
		// The count comes from row 0, so every variant's destroy row must hold at least that many
		// regions.
		destroySprites = new AnimatedSprite[GameContext.resourceManager.mummyDestroy[0].length];
		for (int a = 0; a < destroySprites.length; a++) {
			destroySprites[a] = SpriteFactory
					.createAnimatedSprite(
							0,
							0,
							GameContext.resourceManager.mummyDestroy[variant][a]
									.deepCopy());
			attachChild(destroySprites[a]);
		}
	}

	public Problem getProblem() {
		return problem;
	}

	public void launch(float speedY) {
		setState(DropState.MOVING);
		// A problem set beforehand through setProblem is kept; otherwise the battle scene supplies
		// the next one.
		if (problem == null)
			problem = GameContext.battleScene.nextProblem();
		problemBoard.show(problem, null);
		physics.setVelocityY(speedY);
	}

	/**
	 * weapon, the selected weapon's index, must index BOSS_BOUNCE_SPEEDS, BOUNCE_SPEEDS and
	 * destroySprites.
	 */
	public void hit(int weapon) {
		// Counts down from the spec's hp: with hp 3 the first two hits bounce and the third
		// destroys; the problem is cleared so the next launch asks for a fresh one.
		hitsLeft--;
		problem = null;
		if (hitsLeft <= 0) {
			destroy(weapon);
			problemBoard.hide(null);
		} else {
			// A surviving drop is knocked upward at the weapon's bounce speed from the boss or
			// normal table, the downward acceleration of 100 slows and reverses it, and the
			// board's hide callback hands the drop back to its Spawner.
			if (boss) {
				physics.setVelocityY(-GameContext.BOSS_BOUNCE_SPEEDS[weapon]);
			} else {
				physics.setVelocityY(-GameContext.BOUNCE_SPEEDS[weapon]);
			}
			physics.setAccelerationY(100);
			problemBoard.hide(new ArrivalCallback(this));
		}
	}

	public void setSpec(Mummy spec) {
		this.spec = spec;
		hitsLeft = spec.getHp();
		boss = spec.isBoss();
	}

	public void setState(DropState newState) {
		playState(newState, -1);
	}

	/**
	 * weapon is read only for DESTROY, as a destroySprites index; setState passes -1.
	 */
	public void playState(DropState newState, int weapon) {
		// Every sprite is hidden first so at most one shows; a null state leaves all of them
		// hidden.
		appearSprite.setVisible(false);
		movingSprite.setVisible(false);
		for (int a = 0; a < destroySprites.length; a++) {
			destroySprites[a].setVisible(false);
		}
		if (newState == DropState.APPEAR) {
			appearSprite.setVisible(true);
			appearSprite.animate(APPEAR_DURATIONS, APPEAR_FRAMES, 0, this);
		} else if (newState == DropState.MOVING) {
			movingSprite.setVisible(true);
			// Loop count -1 keeps the moving animation cycling, so it never reaches
			// onAnimationFinished, while appear and destroy use 0 and play once.
			movingSprite.animate(MOVING_DURATIONS, MOVING_FRAMES, -1, this);
		} else if (newState == DropState.DESTROY) {
			destroySprites[weapon].setVisible(true);
			destroySprites[weapon].animate(DESTROY_DURATIONS,
					DESTROY_FRAMES, 0, this);
		}
		// onAnimationFinished checks this state, not which sprite finished.
		state = newState;
	}

	public void setProblem(Problem problem) {
		this.problem = problem;
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
			int pInitialLoopCount) {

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
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		// Callbacks run on the UI handler rather than inside the animation update, and are nulled
		// so a second finish cannot fire them twice.
		if (state == DropState.APPEAR && appearCallback != null) {
			GameContext.uiHandler.post(appearCallback);
			appearCallback = null;
		} else if (state == DropState.DESTROY && destroyCallback != null) {
			GameContext.uiHandler.post(destroyCallback);
			destroyCallback = null;
		}
	}

	public void setAppearCallback(Runnable callback) {
		this.appearCallback = callback;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Worked number: moving height 100 and y 380 put the bottom at 480, so (480 / 480 * 210 +
		// 50) / 100 = 2.6 and the drawn height is 260; a boss is drawn 1.3 times that.
		float scaleMultiplier = ((getY() + getMovingHeight()) / 480 * SCALE_RANGE + SCALE_BASE) / getMovingHeight();
		setScale(boss ? 1.3f * scaleMultiplier : scaleMultiplier);
		// Holds the bottom edge at y 230 or lower; the scale above was computed from the position
		// before this clamp.
		if (getY() + getMovingHeight() < 230) {
			setY(230 - getMovingHeight());
		}
	}

	public float getMovingHeight() {
		return movingSprite.getHeight();
	}

	public void destroy(int weapon) {
		// Replaces any callback from setDestroyCallback, so a destroyed drop ends in
		// DestroyCallback: recycled into its Spawner, then refillField.
		destroyCallback = new DestroyCallback(this);
		playState(DropState.DESTROY, weapon);
		// Stops the drop where it was hit while the destroy animation plays.
		physics.setVelocity(0, 0);
		physics.setAcceleration(0, 0);
		if (boss) {
			GameContext.battleScene.onBossDestroyed(this, weapon);
		}
	}

	public void setDestroyCallback(Runnable callback) {
		this.destroyCallback = callback;
	}

	public Mummy getSpec() {
		return spec;
	}

	public float getMovingWidth() {
		return movingSprite.getWidth();
	}

	public boolean isBoss() {
		return boss;
	}

	@Override
	public void reset() {
		// Undoes DropPool.recycle, which hid the drop and stopped its updates, and zeroes motion
		// so a reused drop starts still.
		setVisible(true);
		setIgnoreUpdate(false);
		physics.setAcceleration(0, 0);
		physics.setVelocity(0, 0);
		// Scaling pivots on the bottom edge, and scale 0 keeps the drop unseen until the next
		// update sets its real size.
		setScaleCenterY(getMovingHeight());
		setScale(0);
		appearSprite.reset();
		movingSprite.reset();
		for (int a = 0; a < destroySprites.length; a++) {
			destroySprites[a].reset();
		}
		// Only sprites, motion and the board are reset; spec, hitsLeft, boss, problem and the
		// callbacks keep their values until set again.
		setState(null);
		problemBoard.clearEntityModifiers();
		problemBoard.reset();
		// The board starts collapsed vertically.
		problemBoard.setScaleY(0);
	}
}
