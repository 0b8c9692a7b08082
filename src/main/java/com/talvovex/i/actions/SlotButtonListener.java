/*
 * Selects the weapon whose slot was clicked, using the index each slot button stores when the shop
 * builds it.
 */
package com.talvovex.i.actions;

import com.talvovex.entity.TiledButtonSprite;

class SlotButtonListener implements TiledButtonSprite.TiledButtonListener {
	
	final WeaponShopPanel panel;

	SlotButtonListener(WeaponShopPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(TiledButtonSprite sprite, float x, float y) {
		panel.select(sprite.index);
	}
}
