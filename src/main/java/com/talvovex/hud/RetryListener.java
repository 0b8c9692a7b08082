/*
 * Forwards a click on the panel's first button to retryLevel, which restarts the same operator,
 * difficulty and level.
 */
package com.talvovex.hud;

import com.talvovex.entity.TiledButtonSprite;

class RetryListener implements TiledButtonSprite.TiledButtonListener {
	final ResultPanel2 panel;

	RetryListener(ResultPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(TiledButtonSprite source, float touchX, float touchY) {
		panel.retryLevel();
	}
}
