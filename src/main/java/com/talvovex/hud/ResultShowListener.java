/*
 * Runs when ResultPanel.open's grow animation ends and starts the score count-up through
 * animateScore, so counting begins only once the panel is at full size.
 */
package com.talvovex.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class ResultShowListener implements IEntityModifier.IEntityModifierListener {
	final ResultPanel owner;

	ResultShowListener(ResultPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		owner.animateScore();
	}
}
