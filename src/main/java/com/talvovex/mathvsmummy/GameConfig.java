/*
 * Holds a single compile-time constant, DEBUG, which is false.
 */
package com.talvovex.mathvsmummy;

public final class GameConfig {
	/** Debug. */
	public static final boolean DEBUG = false;

}
