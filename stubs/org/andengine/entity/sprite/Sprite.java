// Stand-in for AndEngine (GLES2): a shape showing a texture region, sized from the region unless given a size.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Shape {
	private final ITextureRegion mTextureRegion;
	private boolean mFlippedHorizontal;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
		// Only stored here: AndEngine also recomputes the texture coordinates so the region draws
		// mirrored, while no shown code reads this flag.
		mFlippedHorizontal = pFlippedHorizontal;
	}

	/** Would re-upload the texture coordinates after the region changed; nothing to do here. */
	protected void onUpdateTextureCoordinates() {
	}
}
