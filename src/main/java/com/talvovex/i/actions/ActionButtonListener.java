/*
 * Forwards clicks on the weapon shop's action button to the panel, which buys or equips according
 * to the selected weapon's state.
 */
package com.talvovex.i.actions;

import com.talvovex.entity.TiledButtonSprite;

class ActionButtonListener implements TiledButtonSprite.TiledButtonListener {
	
	final WeaponShopPanel panel;

	ActionButtonListener(WeaponShopPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(TiledButtonSprite sprite, float x, float y) {
		panel.onActionClicked();
	}
}
