/*
 * Appear callback that Spawner gives the boss drop; running it launches that drop at the battle's
 * current mummy speed.
 */
package com.talvovex.drop;

class NoteSpeedSetterC implements Runnable {
	final Spawner spawner;
	private final Drop drop;
	
	NoteSpeedSetterC(Spawner spawner, Drop drop) {
		this.spawner = spawner;
		this.drop = drop;
	}

	@Override
	public void run() {
		// Set speed
		drop.launch(spawner.battle.getMummySpeed());
	}
}
