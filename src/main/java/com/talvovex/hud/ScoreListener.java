package com.talvovex.hud;

import com.talvovex.entity.ButtonSprite;

final class ScoreListener implements ButtonSprite.ButtonListener {
	final PauseMenu owner;

	ScoreListener(PauseMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onTouch(ButtonSprite sprite, float sx, float sy) {
		// Wired to buttons[1]; calls restartLevel, which starts the same level again.
		owner.restartLevel();
	}
}
