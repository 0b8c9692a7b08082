/*
 * Hides the full-screen flash overlay once its fade-out finishes, so the transparent sprite is not
 * drawn until flashScreen shows it again.
 */
package com.talvovex.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FlashHideListener implements IEntityModifier.IEntityModifierListener {
    final GameHud hud;

    FlashHideListener(GameHud hud) { this.hud = hud; }

    @Override public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {}
    @Override public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
        hud.flashOverlay.setVisible(false);
    }
}
