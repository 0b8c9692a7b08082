/*
 * Forwards a click on the panel's third button to goToNextLevel, which starts the following level
 * number.
 */
package com.talvovex.hud;

import com.talvovex.entity.TiledButtonSprite;

class NextLevelListener implements TiledButtonSprite.TiledButtonListener {
	final ResultPanel2 panel;

	NextLevelListener(ResultPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(TiledButtonSprite source, float touchX, float touchY) {
		panel.goToNextLevel();
	}
}
