// Stand-in for AndEngine (GLES2): a line or lines of text sized from its font; it holds at most its capacity of characters.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
	private final IFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	/** The capacity is the length of the first text. */
	public Text(float pX, float pY, IFont pFont, CharSequence pText,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	/** Width is the widest line, height the lines times the font's line height. */
	public void setText(CharSequence pText) {
		// A text longer than the capacity throws IllegalArgumentException here, where AndEngine's
		// Text throws its own OutOfCharactersException.
		if (pText.length() > mCharactersMaximum) {
			throw new IllegalArgumentException("Text of " + pText.length() + " characters does not fit in "
					+ mCharactersMaximum + ": " + pText);
		}
		mText = pText;
		final String[] lines = pText.toString().split("\n", -1);
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, mFont.getTextWidth(line));
		}
		setSize(width, lines.length * mFont.getLineHeight());
	}
}
