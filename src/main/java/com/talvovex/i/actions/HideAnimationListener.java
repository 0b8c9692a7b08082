/*
 * Finishes the weapon shop's hide: when the shrink modifier ends, the panel is made invisible, and
 * any stored onClose is posted to the UI handler and cleared, so it runs once per hide.
 */
package com.talvovex.i.actions;

import com.talvovex.util.GameContext;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideAnimationListener implements IEntityModifier.IEntityModifierListener {
	
	final WeaponShopPanel panel;

	HideAnimationListener(WeaponShopPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		panel.setVisible(false);
		if (panel.onClose != null) {
			GameContext.uiHandler.post(panel.onClose);
			panel.onClose = null;
		}
	}
}
