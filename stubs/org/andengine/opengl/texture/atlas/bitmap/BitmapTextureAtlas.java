// Stand-in for AndEngine (GLES2): a texture of a given size that asset images are placed into.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private final int width;
	private final int height;
	/** Asset paths placed into this atlas since the last clear. */
	final List<String> sources = new ArrayList<String>();

	/**
	 * The manager and texture options are ignored.
	 */
	public BitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	public void clearTextureAtlasSources() {
		sources.clear();
	}

	/** No GPU: nothing to upload. */
	public void load() {
	}

	/** No GPU: nothing to free. */
	public void unload() {
	}
}
