// Stand-in for AndEngine (GLES2): makes a music track from an asset, which must exist.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {
	public static Music createMusicFromAsset(MusicManager musicManager, Context context, String assetPath)
			throws IOException {
		try (InputStream in = context.getAssets().open(assetPath)) {
			// The manager is ignored here, while AndEngine's factory adds the new track to it.
			return new Music();
		}
	}
}
