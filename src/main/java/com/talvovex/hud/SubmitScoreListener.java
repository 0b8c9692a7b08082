/*
 * Click handler for the result panel's first button; starts the same level again through
 * retryLevel, using the session's generator.
 */
package com.talvovex.hud;

import com.talvovex.entity.TiledButtonSprite;

final class SubmitScoreListener implements TiledButtonSprite.TiledButtonListener {
	final ResultPanel owner;

	SubmitScoreListener(ResultPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(TiledButtonSprite sprite, float sx, float sy) {
		owner.retryLevel();
	}
}
