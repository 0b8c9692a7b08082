/*
 * Touch handler for the pause menu's first button; closes the menu through resume, which calls
 * dismiss.
 */
package com.talvovex.hud;

import com.talvovex.entity.ButtonSprite;

final class ResumeListener implements ButtonSprite.ButtonListener {
	final PauseMenu owner;

	ResumeListener(PauseMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onTouch(ButtonSprite sprite, float sx, float sy) {
		owner.resume();
	}
}
