// Stand-in for AndEngine (GLES2): the font type the app names (it keeps only a null field of it).
package org.andengine.opengl.font;

public abstract class Font implements IFont {
}
