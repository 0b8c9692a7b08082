// Stand-in for AndEngine (GLES2): a music track that keeps its state; nothing is played.
package org.andengine.audio.music;

public class Music {
	private boolean playing;
	private boolean paused;
	private boolean released;
	private boolean looping;
	private float volume = 1;

	Music() {
	}

	public void play() {
		checkNotReleased();
		playing = true;
		paused = false;
	}

	public void pause() {
		checkNotReleased();
		if (playing) {
			playing = false;
			paused = true;
		}
	}

	public void stop() {
		checkNotReleased();
		playing = false;
		paused = false;
	}

	public void release() {
		checkNotReleased();
		playing = false;
		paused = false;
		released = true;
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isReleased() {
		return released;
	}

	public void setLooping(boolean looping) {
		checkNotReleased();
		this.looping = looping;
	}

	public void setVolume(float volume) {
		checkNotReleased();
		this.volume = volume;
	}

	/** A released track is unusable, as the app's guards around it expect. */
	private void checkNotReleased() {
		if (released) {
			// Throws IllegalStateException here, where AndEngine's Music throws
			// MusicReleasedException.
			throw new IllegalStateException("music released");
		}
	}
}
