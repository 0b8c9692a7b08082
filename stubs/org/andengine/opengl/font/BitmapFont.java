// Stand-in for AndEngine (GLES2): a font read from an asset; real metrics from the TrueType file under that name.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BitmapFont implements IFont {
	/** Pixel size the font's metrics are taken at. */
	private static final float SIZE = 32;

	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

	private final java.awt.Font font;

	/** Reads the asset now; a missing or unreadable one is an UncheckedIOException. */
	public BitmapFont(TextureManager textureManager, AssetManager assets, String path,
			BitmapTextureFormat format, TextureOptions options) {
		// The format and options are ignored, and the asset is read as a TrueType font at 32
		// pixels, whereas AndEngine's BitmapFont parses a BMFont descriptor and loads its page
		// images.
		try (InputStream in = assets.open(path)) {
			font = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(SIZE);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (FontFormatException e) {
			throw new UncheckedIOException(new IOException(path + " is not a TrueType font", e));
		}
	}

	/** No GPU: nothing to upload. */
	public void load() {
	}

	@Override
	public float getLineHeight() {
		return font.getLineMetrics("Ag", CONTEXT).getHeight();
	}

	@Override
	public float getTextWidth(CharSequence text) {
		float width = 0;
		for (int i = 0; i < text.length(); i++) {
			width += font.createGlyphVector(CONTEXT, new char[] { text.charAt(i) }).getGlyphMetrics(0).getAdvanceX();
		}
		return width;
	}
}
