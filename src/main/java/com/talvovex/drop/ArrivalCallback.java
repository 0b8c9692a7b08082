package com.talvovex.drop;

/**
 * Sends the drop to its parent's giveNewProblem; the parent must be a Spawner.
 */
final class ArrivalCallback implements Runnable {
	final Drop drop;

	ArrivalCallback(Drop drop) {
		this.drop = drop;
	}

	@Override
	public void run() {
		((Spawner) drop.getParent()).giveNewProblem(drop);
	}
}
