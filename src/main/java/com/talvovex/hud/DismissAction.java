/*
 * Calls dismiss on the pause menu owned by the ReturnCallback that created it.
 */
package com.talvovex.hud;

final class DismissAction implements Runnable {
	final ReturnCallback parent;

	DismissAction(ReturnCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.owner.dismiss();
	}
}
