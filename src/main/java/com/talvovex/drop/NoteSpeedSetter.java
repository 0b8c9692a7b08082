package com.talvovex.drop;

/**
 * Runs when the drop finishes appearing. It launches at the same value Spawner uses as its
 * fall-speed cap.
 */
class NoteSpeedSetter implements Runnable {
	final Spawner spawner;
	private final Drop note;
	
	NoteSpeedSetter(Spawner spawner, Drop note) {
		this.spawner = spawner;
		this.note = note;
	}

	@Override
	public void run() {
		// Set speed
		note.launch(spawner.track.getDamageBonus());
	}
}
