// Stand-in for AndEngine (GLES2): makes a sound from an asset, which must exist.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {
	public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath)
			throws IOException {
		try (InputStream in = context.getAssets().open(assetPath)) {
			// The manager is ignored here, while AndEngine's factory loads the sound into its
			// SoundPool.
			return new Sound();
		}
	}
}
