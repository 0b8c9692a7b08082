package com.talvovex.hud;

import com.talvovex.entity.ButtonSprite;

final class OptionListener implements ButtonSprite.ButtonListener {
	final PauseMenu owner;

	OptionListener(PauseMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onTouch(ButtonSprite sprite, float sx, float sy) {
		// Wired to buttons[2]; calls returnToMenu, which goes back to the menu.
		owner.returnToMenu();
	}
}
