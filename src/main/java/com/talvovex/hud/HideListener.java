/*
 * Ends the close animation: when the shrink to zero finishes, it hides the whole result panel and
 * hands any stored dismiss callback to GameContext.uiHandler.
 */
package com.talvovex.hud;

import com.talvovex.util.GameContext;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideListener implements IEntityModifier.IEntityModifierListener {
	final ResultPanel2 panel;

	HideListener(ResultPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		panel.setVisible(false);

		if (panel.dismissCallback != null) {
			GameContext.uiHandler.post(panel.dismissCallback);
			// Cleared after posting, so a later dismiss() without a new callback runs nothing.
			panel.dismissCallback = null;
		}
	}
}
