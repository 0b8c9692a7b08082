/*
 * Finishes the level select screen's shrink animation started by hide: it hides the screen and
 * posts the stored close callback to GameContext.uiHandler.
 */
package com.talvovex.i.actions;

import com.talvovex.util.GameContext;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class LevelSelectHideListener implements IEntityModifier.IEntityModifierListener {
    final LevelSelectScreen owner;

    LevelSelectHideListener(LevelSelectScreen owner) {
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
        if (owner.closeCallback != null) {
            GameContext.uiHandler.post(owner.closeCallback);
            // Cleared after posting, so one hide runs the callback at most once.
            owner.closeCallback = null;
        }
    }

}
