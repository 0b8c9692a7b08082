// Stand-in for AndEngine (GLES2): whether the engine makes its sound and music managers.
package org.andengine.engine.options;

public class AudioOptions {
	private boolean mNeedsSound, mNeedsMusic;

	public boolean needsSound() {
		return mNeedsSound;
	}

	public void setNeedsSound(boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
	}

	public boolean needsMusic() {
		return mNeedsMusic;
	}

	public void setNeedsMusic(boolean pNeedsMusic) {
		mNeedsMusic = pNeedsMusic;
	}
}
