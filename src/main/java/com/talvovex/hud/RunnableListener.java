/*
 * Acts when its modifier starts, not when it ends: begins fading the overlay out and, if a
 * runnable was given, posts it to GameContext.uiHandler. playIntro attaches it to the banner's
 * last stage.
 */
package com.talvovex.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.talvovex.util.GameContext;

class RunnableListener implements IEntityModifier.IEntityModifierListener {
    final GameHud hud;
    private final Runnable runnable;

    RunnableListener(GameHud hud, Runnable runnable) {
        this.hud = hud;
        this.runnable = runnable;
    }

    @Override public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
        hud.fadeOutOverlay();
        if (runnable != null) {
            GameContext.uiHandler.post(runnable);
        }
    }
    @Override public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {}
}
