/*
 * Listener for Popup.show: when the opening scale finishes, it posts the supplied callback, if
 * any, to the game's UI handler.
 */
package com.talvovex.stage;

import com.talvovex.util.GameContext;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ShowListener implements IEntityModifier.IEntityModifierListener {
	final Popup popup;
	private final Runnable callback;
	
	ShowListener(Popup popup, Runnable callback) {
		this.popup = popup;
		this.callback = callback;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pEntityModifier,
			IEntity pEntity) {
		// A null callback is allowed, as giveNewProblem passes. Posting queues the callback on the
		// handler instead of running it inside the modifier update.
		if (callback != null)
			GameContext.uiHandler.post(callback);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pEntityModifier,
			IEntity pEntity) {
	}
}
