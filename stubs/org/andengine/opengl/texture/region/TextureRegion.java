// Stand-in for AndEngine (GLES2): a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture texture;
	private final float textureX;
	private final float textureY;
	private float textureWidth;
	private final float textureHeight;

	public TextureRegion(ITexture texture, float textureX, float textureY, float textureWidth, float textureHeight) {
		this.texture = texture;
		this.textureX = textureX;
		this.textureY = textureY;
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
	}

	/**
	 * No scale or rotation; AndEngine's TextureRegion scales its width and swaps it with height
	 * when rotated.
	 */
	@Override
	public float getWidth() {
		return textureWidth;
	}

	@Override
	public float getHeight() {
		return textureHeight;
	}

	@Override
	public ITexture getTexture() {
		return texture;
	}

	@Override
	public void setTextureWidth(float width) {
		textureWidth = width;
	}

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(texture, textureX, textureY, textureWidth, textureHeight);
	}
}
