/*
 * Plays the star sound as each star's delayed pop-in sequence ends, but only for stars left
 * visible. revealRank animates all three stars and hides those above the earned count, so the
 * hidden ones stay silent.
 */
package com.talvovex.hud;

import com.talvovex.util.AudioManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class StarSoundListener implements IEntityModifier.IEntityModifierListener {
	final ResultPanel2 panel;

	StarSoundListener(ResultPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		if (item.isVisible()) {
			AudioManager.playSound(AudioManager.starSound);
		}
	}
}
