// Stand-in for AndEngine (GLES2): a texture of one image, sized by the image's real bounds.
package org.andengine.opengl.texture.bitmap;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture implements ITexture {
	private final int width;
	private final int height;

	/** Opens the image once to read its size; a missing or unreadable image is an IOException. */
	public BitmapTexture(TextureManager textureManager, IInputStreamOpener opener, TextureOptions options)
			throws IOException {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = opener.open()) {
			BitmapFactory.decodeStream(in, null, bounds);
		}
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			throw new IOException("not an image");
		}
		width = bounds.outWidth;
		height = bounds.outHeight;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	/** No GPU: nothing to upload. */
	public void load() {
	}
}
