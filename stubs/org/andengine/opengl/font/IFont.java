// Stand-in for AndEngine (GLES2): what a text needs of its font, in pixels.
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();

	/** The width of one line: the sum of its characters' advances. */
	float getTextWidth(CharSequence text);
}
