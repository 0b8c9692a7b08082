/*
 * Routes a click on the panel's middle button to returnToMenu; the listener holds no state beyond
 * the panel.
 */
package com.talvovex.hud;

import com.talvovex.entity.TiledButtonSprite;

/**
 * Menu button: leaves through SceneSwitcher.showMenu.
 */
class MenuListener implements TiledButtonSprite.TiledButtonListener {
	final ResultPanel2 panel;

	MenuListener(ResultPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(TiledButtonSprite source, float touchX, float touchY) {
		panel.returnToMenu();
	}
}
