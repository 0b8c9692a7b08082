// Stand-in for AndEngine (GLES2): a sound effect that keeps its state; nothing is played.
package org.andengine.audio.sound;

public class Sound {
	private boolean playing;
	private float volume = 1;

	Sound() {
	}

	public void play() {
		playing = true;
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}
}
