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

	protected BattleScene track;
	protected DropPool[] lanes;
	protected ConcurrentLinkedQueue<Drop> notes = new ConcurrentLinkedQueue<Drop>();
	protected boolean autoSpawn = true;
	protected boolean burstActive = false;
	protected int burstCount = 0;
	/**
	 * Overwritten in the constructor.
	 */
	protected float nextSpawnTimer = 10;

	public Spawner(BattleScene track) {
		this.track = track;
		this.lanes = new DropPool[GameContext.weaponSet.getMummyCount()];
		for (int i = 0; i < lanes.length; ++i)
			lanes[i] = new DropPool(i);
		nextSpawnTimer = GameContext.randomFloat(BASE_DELAY, DELAY_JITTER);
	}

	private Drop spawnNote(Problem problem) {
		// Only the first three pools are used, so lanes.length must be at least 3.
		int lane = GameContext.random.nextInt(3);
		Drop note = lanes[lane].obtain();
		note.setX(GameContext.randomFloat(0, 720 - note.getMovingWidth()));
		note.setY(GameContext.randomFloat(230, 50) - note.getMovingHeight());

		note.setSpec(GameContext.weaponSet.getMummy(lane));

		note.setPayload(problem);
		notes.add(note);
		// Pooled drops may still be attached, so attach only when there is no parent.
		if (note.getParent() == null)
			attachChild(note);
		// Re-sorting by Y keeps lower drops drawn on top.
		this.sortChildren(new YOrderComparator(this));
		note.setAppearCallback(new NoteSpeedSetter(this, note));
		note.setState(Drop.DropState.APPEAR);
		return note;
	}

	private Drop spawnInLane(Problem problem, Mummy spec) {
		AudioManager.playSound(AudioManager.mummyAppearSound);
		Drop note = null;
		if (burstActive) {
			// Spawn random-lane drops while the burst is active
			note = spawnNote(problem);
		} else if (burstCount > 0) {
			// Switch to burst state if burst count was set
			burstActive = true;
			note = spawnBurst(problem);
		} else {
			// Normal spawning
			note = lanes[spec.getId()].obtain();
			note.setX(GameContext.randomFloat(0, 720 - note.getMovingWidth()));
			note.setY(GameContext.randomFloat(230, 50) - note.getMovingHeight());

			note.setSpec(spec);

			note.setPayload(problem);
			notes.add(note);
			if (note.getParent() == null)
				attachChild(note);
			this.sortChildren(new YOrderComparatorB(this));
			note.setAppearCallback(new NoteSpeedSetterB(this, note));
			note.setState(Drop.DropState.APPEAR);
		}
		return note;
	}

	private Drop spawnBurst(Problem problem) {
		// The pending burst count becomes the boss hp. After this, isBursting() is true. A count
		// of 0 never starts a burst.
		int hp = burstCount;
		// -1 marks that the burst drop has been spawned
		burstCount = -1;
		// Built fresh rather than taken from a lane pool.
		Drop note = new Drop(3);
		// Scales from the bottom edge of the body.
		note.setScaleCenterY(note.getMovingHeight());
		note.setX((720 - note.getMovingWidth()) / 2f);
		note.setY(230 - note.getMovingHeight());
		Mummy spec = GameContext.weaponSet.getBossMummy(0).copy();
		spec.setHp(hp);
		spec.setBoss(true);
		note.setSpec(spec);

		note.setPayload(problem);
		notes.add(note);
		if (note.getParent() == null)
			attachChild(note);
		this.sortChildren(new YOrderComparatorC(this));
		note.setAppearCallback(new NoteSpeedSetterC(this, note));
		note.setState(Drop.DropState.APPEAR);
		AudioManager.playSound(AudioManager.bossBattleSound);
		return note;
	}

	public ConcurrentLinkedQueue<Drop> getNotes() {
		return notes;
	}

	public void setBurstCount(int count) {
		burstCount = count;
	}

	public void judgeNote(Drop note) {
		Problem problem = track.getStats();
		note.setPayload(problem);
		note.shadow.show(problem, null);
	}

	public void releaseOthers(Drop note, int damage) {
		// Ends random-lane burst spawning and destroys every other live drop with the given
		// damage.
		burstActive = false;
		for (Drop other : notes) {
			if (other == note)
				continue;
			other.destroy(damage);
		}
	}

	public void recycleNote(Drop note) {
		notes.remove(note);
		if (note.variant < lanes.length) {
			lanes[note.variant].recycle(note);
		}
	}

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
		// While autoSpawn is on, the delay elapses twice as fast. A 3 s delay takes 1.5 s.
		if (autoSpawn) nextSpawnTimer -= pSecondsElapsed;
		if (nextSpawnTimer <= 0
				&& (autoSpawn || GameContext.random.nextBoolean())) {
			Mummy spec = track.nextMummy(this);
			if (spec != null || burstCount > 0 || burstActive) {
				spawnInLane(track.getStats(), spec);
			}
			// Cleared after the first attempt, even if nothing spawned; enableAutoSpawn() restores
			// it.
			autoSpawn = false;
			nextSpawnTimer = GameContext.randomFloat(BASE_DELAY, DELAY_JITTER);
		}

		float topY = track.getDamageBonus();
		for (Drop note : notes) {
			// Caps fall speed at the damage bonus. Zeroing acceleration keeps it capped.
			if (note.physics.getVelocityY() > track.getDamageBonus()) {
				note.physics.setAccelerationY(0);
				note.physics.setVelocityY(topY);
			}
		}

		for (Drop note : notes) {
			// At most one drop reaching y = 480 is handled per frame. Any others are caught on
			// later frames.
			if (note.getY() + note.getMovingHeight() >= 480) {
				track.onSlotTouched(note);
				recycleNote(note);
				return;
			}
		}
	}
}
