package com.talvovex.drop;

/**
 * Runs when the drop finishes appearing. It launches at the same value Spawner uses as its
 * fall-speed cap.
 */
class NoteSpeedSetterB implements Runnable {
	final Spawner spawner;
	private final Drop note;
	
	NoteSpeedSetterB(Spawner spawner, Drop note) {
		this.spawner = spawner;
		this.note = note;
	}

	@Override
	public void run() {
		// Set speed
		note.launch(spawner.track.getDamageBonus());
	}
}
