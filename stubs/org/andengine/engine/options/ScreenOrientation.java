// Stand-in for AndEngine (GLES2): the screen orientation the game asks for.
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * Only one of AndEngine's four orientations.
	 */
	LANDSCAPE_FIXED
}
