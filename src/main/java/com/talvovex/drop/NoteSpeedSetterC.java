package com.talvovex.drop;

/**
 * Runs when the boss finishes appearing. It launches at the same value Spawner uses as its
 * fall-speed cap.
 */
class NoteSpeedSetterC implements Runnable {
	final Spawner spawner;
	private final Drop note;
	
	NoteSpeedSetterC(Spawner spawner, Drop note) {
		this.spawner = spawner;
		this.note = note;
	}

	@Override
	public void run() {
		// Set speed
		note.launch(spawner.track.getDamageBonus());
	}
}
