// Stand-in for AndEngine (GLES2): the GL state handed to draws; nothing is drawn, so calls record nothing.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}

	public void pushModelViewGLMatrix() {
	}

	public void popModelViewGLMatrix() {
	}

	public void translateModelViewGLMatrixf(float pX, float pY, float pZ) {
	}
}
