package com.talvovex.drop;

/**
 * Recycles the drop through its parent Spawner, then lets the battle re-enable auto-spawn through
 * refillField.
 */
final class DestroyCallback implements Runnable {
	 final Drop drop;

	 DestroyCallback(Drop drop) {
		this.drop = drop;
	}

	@Override
	public void run() {
		((Spawner) drop.getParent()).recycleDrop(drop);
		((Spawner) drop.getParent()).battle.refillField();
	}
}
