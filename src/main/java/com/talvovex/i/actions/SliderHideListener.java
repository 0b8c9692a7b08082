/*
 * Finishes the settings panel's shrink animation started by hide: it hides the panel and posts the
 * stored callback to GameContext.uiHandler.
 */
package com.talvovex.i.actions;

import com.talvovex.util.GameContext;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SliderHideListener implements IEntityModifier.IEntityModifierListener {
    final SliderPanel owner;

    SliderHideListener(SliderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(
            IModifier<IEntity> pEntityModifier, IEntity pItem) {
    }

    @Override
    public void onModifierFinished(
            IModifier<IEntity> pEntityModifier, IEntity pItem) {
        owner.setVisible(false);
        if (owner.callback != null) {
            GameContext.uiHandler.post(owner.callback);
            // Cleared after posting, so one hide runs the callback at most once.
            owner.callback = null;
        }
    }

}
