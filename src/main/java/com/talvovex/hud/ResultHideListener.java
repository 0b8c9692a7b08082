/*
 * Listener for the end of ResultPanel.close's shrink. It hides the panel, then posts the panel's
 * stored callback to the UI handler and clears it, so a later dismiss without setCallback posts
 * nothing.
 */
package com.talvovex.hud;

import com.talvovex.util.GameContext;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class ResultHideListener implements IEntityModifier.IEntityModifierListener {
	final ResultPanel owner;

	ResultHideListener(ResultPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		owner.setVisible(false);
		if (owner.callback != null) {
			GameContext.uiHandler.post(owner.callback);
			owner.callback = null;
		}
	}
}
