package com.talvovex.i.actions;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * After the about card shrinks, hides it and only then restores menu touch.
 */
class ToggleHideListener implements IEntityModifier.IEntityModifierListener {
	final MenuScene menu;

	ToggleHideListener(MenuScene menu) {
		this.menu = menu;
	}
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		menu.aboutCard.setVisible(false);
		menu.enableButtons();
	}
}
