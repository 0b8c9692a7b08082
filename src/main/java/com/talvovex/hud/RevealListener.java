/*
 * Chains the opening animation to the rank reveal: when the panel's grow-in finishes, it calls
 * revealRank, which starts the score count and star pops.
 */
package com.talvovex.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class RevealListener implements IEntityModifier.IEntityModifierListener {
	final ResultPanel2 panel;

	RevealListener(ResultPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		panel.revealRank();
	}
}
