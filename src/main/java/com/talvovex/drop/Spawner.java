/*
 * Drives mummy spawning for a battle scene, with one DropPool per mummy type and a queue of live
 * drops that this entity also parents. Each frame a randomized timer counts down. When it expires,
 * the battle supplies a mummy spec and a problem, and a drop is placed near the top, Y-sorted
 * among the children and put into its appear state. A positive burst count turns the next spawn
 * into one boss whose hp is that count; later spawns draw randomly from the first three pools
 * until destroyOthers ends the burst. The same update also caps fall speed and recycles any drop
 * that reaches y 480.
 */
package com.talvovex.drop;

import com.talvovex.arithmetic.Problem;
import com.talvovex.util.AudioManager;
import com.talvovex.util.GameContext;
import com.talvovex.data.Mummy;
import com.talvovex.battle.BattleScene;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.andengine.entity.Entity;

public class Spawner extends Entity {
	private static final float BASE_DELAY = 3;
	private static final float DELAY_JITTER = 1;

	protected BattleScene battle;
	protected DropPool[] pools;
	/**
	 * Removing from this queue while iterating it, as the bottom check does through recycleDrop,
	 * does not throw ConcurrentModificationException.
	 */
	protected ConcurrentLinkedQueue<Drop> drops = new ConcurrentLinkedQueue<Drop>();
	/**
	 * While true, the spawn timer runs at double speed and an expired timer spawns without the
	 * coin flip; the first expiry clears it.
	 */
	protected boolean autoSpawn = true;
	protected boolean burstActive = false;
	/**
	 * Positive: boss hp waiting to be spawned. -1: the boss has been spawned. 0: no burst pending.
	 */
	protected int burstCount = 0;
	/**
	 * The 10 is replaced by a random delay in the constructor before any update runs.
	 */
	protected float nextSpawnTimer = 10;

	public Spawner(BattleScene battle) {
		this.battle = battle;
		this.pools = new DropPool[GameContext.gameData.getMummyCount()];
		for (int i = 0; i < pools.length; ++i)
			pools[i] = new DropPool(i);
		nextSpawnTimer = GameContext.randomFloat(BASE_DELAY, DELAY_JITTER);
	}

	/**
	 * Used only while burstActive; picks mummy type 0, 1 or 2 with equal odds and ignores the spec
	 * the battle offered.
	 */
	private Drop spawnRandomMummy(Problem problem) {
		// Only the first three pools are used, so pools.length must be at least 3.
		int mummyIndex = GameContext.random.nextInt(3);
		Drop drop = pools[mummyIndex].obtain();
		drop.setX(GameContext.randomFloat(0, 720 - drop.getMovingWidth()));
		// Subtracting the moving height makes the random value the drop's bottom edge rather than
		// its top.
		drop.setY(GameContext.randomFloat(230, 50) - drop.getMovingHeight());

		drop.setSpec(GameContext.gameData.getMummy(mummyIndex));

		drop.setProblem(problem);
		drops.add(drop);
		// Pooled drops may still be attached from an earlier use, and AndEngine rejects attaching
		// an entity that already has a parent.
		if (drop.getParent() == null)
			attachChild(drop);
		// Ascending Y order means drops lower on screen are drawn later and so appear in front.
		this.sortChildren(new YOrderComparator(this));
		drop.setAppearCallback(new NoteSpeedSetter(this, drop));
		drop.setState(Drop.DropState.APPEAR);
		return drop;
	}

	/**
	 * The appear sound plays for every spawn, so the boss also gets its own boss sound in
	 * spawnBoss.
	 */
	private Drop spawnMummy(Problem problem, Mummy spec) {
		AudioManager.playSound(AudioManager.mummyAppearSound);
		Drop drop = null;
		if (burstActive) {
			// Spawn random-mummy drops while the burst is active
			drop = spawnRandomMummy(problem);
		} else if (burstCount > 0) {
			// Switch to burst state if burst count was set
			burstActive = true;
			// The first spawn after setBurstCount(n) with n > 0 is the boss; burstActive then
			// routes later spawns to spawnRandomMummy.
			drop = spawnBoss(problem);
		} else {
			// Normal spawning
			drop = pools[spec.getId()].obtain();
			drop.setX(GameContext.randomFloat(0, 720 - drop.getMovingWidth()));
			drop.setY(GameContext.randomFloat(230, 50) - drop.getMovingHeight());

			drop.setSpec(spec);

			drop.setProblem(problem);
			drops.add(drop);
			if (drop.getParent() == null)
				attachChild(drop);
			this.sortChildren(new YOrderComparatorB(this));
			drop.setAppearCallback(new NoteSpeedSetterB(this, drop));
			drop.setState(Drop.DropState.APPEAR);
		}
		return drop;
	}

	private Drop spawnBoss(Problem problem) {
		// The pending count becomes the boss's hp, e.g. setBurstCount(12) gives a boss with 12 hp.
		int hp = burstCount;
		// -1 marks that the burst drop has been spawned
		burstCount = -1;
		// Built fresh rather than taken from a pool.
		Drop drop = new Drop(3);
		// Scale center on the bottom edge, so scaling keeps that edge fixed.
		drop.setScaleCenterY(drop.getMovingHeight());
		// Centers horizontally: a 200-wide boss gets x = (720 − 200) / 2 = 260, and the next line
		// puts its bottom edge at y 230.
		drop.setX((720 - drop.getMovingWidth()) / 2f);
		drop.setY(230 - drop.getMovingHeight());
		// Hp and the boss flag are set on the object copy() returns, not on the boss entry fetched
		// from game data.
		Mummy spec = GameContext.gameData.getBossMummy(0).copy();
		spec.setHp(hp);
		spec.setBoss(true);
		drop.setSpec(spec);

		drop.setProblem(problem);
		drops.add(drop);
		if (drop.getParent() == null)
			attachChild(drop);
		this.sortChildren(new YOrderComparatorC(this));
		drop.setAppearCallback(new NoteSpeedSetterC(this, drop));
		drop.setState(Drop.DropState.APPEAR);
		AudioManager.playSound(AudioManager.bossBattleSound);
		return drop;
	}

	/**
	 * Returns the live queue itself, so callers see and can change the spawner's own list.
	 */
	public ConcurrentLinkedQueue<Drop> getDrops() {
		return drops;
	}

	public void setBurstCount(int count) {
		burstCount = count;
	}

	/**
	 * Replaces the drop's problem with the battle's next one and shows it on that drop's board
	 * with no completion callback.
	 */
	public void giveNewProblem(Drop drop) {
		Problem problem = battle.nextProblem();
		drop.setProblem(problem);
		drop.problemBoard.show(problem, null);
	}

	public void destroyOthers(Drop boss, int weapon) {
		// Ends random-mummy burst spawning and destroys every other live drop with the given
		// weapon's destroy animation.
		burstActive = false;
		for (Drop other : drops) {
			if (other == boss)
				continue;
			other.destroy(weapon);
		}
	}

	/**
	 * Every drop leaves the live queue; only drops whose variant indexes a pool are handed back to
	 * that pool.
	 */
	public void recycleDrop(Drop drop) {
		drops.remove(drop);
		if (drop.variant < pools.length) {
			pools[drop.variant].recycle(drop);
		}
	}

	/**
	 * True from the boss spawn on; burstCount stays -1 after destroyOthers clears burstActive,
	 * until setBurstCount changes it.
	 */
	public boolean isBursting() {
		return burstCount == -1;
	}

	public void enableAutoSpawn() {
		autoSpawn = true;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		nextSpawnTimer -= pSecondsElapsed;
		// The second decrement makes the timer run twice as fast while autoSpawn is set.
		if (autoSpawn) nextSpawnTimer -= pSecondsElapsed;
		// With autoSpawn off, an expired timer spawns only on a winning coin flip; a losing flip
		// leaves it expired, so it retries each frame at even odds.
		if (nextSpawnTimer <= 0
				&& (autoSpawn || GameContext.random.nextBoolean())) {
			Mummy spec = battle.nextMummy(this);
			// A null spec still spawns when a boss is pending or a burst is active, because those
			// branches never read it.
			if (spec != null || burstCount > 0 || burstActive) {
				spawnMummy(battle.nextProblem(), spec);
			}
			// Only the expiry right after enableAutoSpawn gets the fast timer and skips the coin
			// flip.
			autoSpawn = false;
			nextSpawnTimer = GameContext.randomFloat(BASE_DELAY, DELAY_JITTER);
		}

		float maxSpeed = battle.getMummySpeed();
		for (Drop drop : drops) {
			// Caps fall speed at the level's mummy speed. Zeroing acceleration keeps it capped.
			if (drop.physics.getVelocityY() > battle.getMummySpeed()) {
				drop.physics.setAccelerationY(0);
				drop.physics.setVelocityY(maxSpeed);
			}
		}

		for (Drop drop : drops) {
			// The drop's bottom edge is at or below the 480 line.
			if (drop.getY() + drop.getMovingHeight() >= 480) {
				battle.onMummyReachedBottom(drop);
				recycleDrop(drop);
				// At most one drop is handled per frame; any others at the bottom are caught on
				// later frames.
				return;
			}
		}
	}
}
