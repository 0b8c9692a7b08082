// Stand-in for AndEngine (GLES2): places an asset image into an atlas and gives its region.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	/** The region at x, y takes the image's size; a missing asset is an UncheckedIOException. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath,
			int x, int y) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			throw new UncheckedIOException(new IOException("not an image: " + assetPath));
		}
		// AndEngine rejects a placement past the atlas edge with IllegalArgumentException, but
		// here nothing checks that the image fits.
		atlas.sources.add(assetPath);
		return new TextureRegion(atlas, x, y, bounds.outWidth, bounds.outHeight);
	}
}
