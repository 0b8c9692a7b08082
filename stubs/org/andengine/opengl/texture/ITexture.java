// Stand-in for AndEngine (GLES2): a texture of a real pixel size.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();
}
