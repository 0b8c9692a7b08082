/*
 * Closes the weapon shop on click, passing its current onClose so the hide animation's listener
 * runs it afterwards.
 */
package com.talvovex.i.actions;

import com.talvovex.entity.TiledButtonSprite;

class CloseButtonListener implements TiledButtonSprite.TiledButtonListener {
	
	final WeaponShopPanel panel;

	CloseButtonListener(WeaponShopPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(TiledButtonSprite sprite, float x, float y) {
		panel.hide(panel.onClose);
	}
}
