package com.talvovex.hud;

import com.talvovex.entity.ButtonSprite;

final class ReturnListener implements ButtonSprite.ButtonListener {
	final PauseMenu owner;

	ReturnListener(PauseMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onTouch(ButtonSprite sprite, float sx, float sy) {
		// Wired to buttons[3]; opens the settings panel through openSettings.
		owner.openSettings();
	}
}
