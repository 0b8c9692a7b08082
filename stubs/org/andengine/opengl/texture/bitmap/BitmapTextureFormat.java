// Stand-in for AndEngine (GLES2): bitmap pixel formats, named only.
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_8888
}
