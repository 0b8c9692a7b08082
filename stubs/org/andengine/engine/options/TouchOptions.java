// Stand-in for AndEngine (GLES2): touch settings; the stand-in follows the first finger only.
package org.andengine.engine.options;

public class TouchOptions {
	/**
	 * Ignored here; AndEngine's TouchOptions stores it.
	 */
	public void setNeedsMultiTouch(boolean pNeedsMultiTouch) {
	}
}
