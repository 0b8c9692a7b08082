// Stand-in for AndEngine (GLES2): a rectangle of a texture, in texture pixels.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITexture getTexture();

	/** Crops (or widens) the region from its left edge. */
	void setTextureWidth(float width);

	/** A region of its own, so cropping the copy leaves this one as it is. */
	ITextureRegion deepCopy();
}
