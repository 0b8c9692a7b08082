/*
 * Logging hooks whose bodies are all empty, so every call does nothing.
 */
package com.talvovex.util;

public class DebugLog {
	public static final boolean DEV_MODE = false;

	public static void logEmpty() {
	}

	public static void logInfo(String info) {
	}

	public static void logWarning(String warning) {
	}

	public static void logError(String error) {
	}
}
