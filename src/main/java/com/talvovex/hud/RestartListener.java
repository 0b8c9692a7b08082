/*
 * Click handler for the result panel's second button; returns to the menu through returnToMenu.
 */
package com.talvovex.hud;

import com.talvovex.entity.TiledButtonSprite;

final class RestartListener implements TiledButtonSprite.TiledButtonListener {
	final ResultPanel owner;

	RestartListener(ResultPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(TiledButtonSprite sprite, float sx, float sy) {
		owner.returnToMenu();
	}
}
