/*
 * Hides the HUD's shared overlay when fadeOutOverlay's alpha fade finishes, so the fully
 * transparent overlay is not drawn until fadeInOverlay shows it again.
 */
package com.talvovex.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class OverlayFadeListener implements IEntityModifier.IEntityModifierListener {
    final GameHud hud;

    OverlayFadeListener(GameHud hud) { this.hud = hud; }

    @Override public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {}
    @Override public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
        hud.overlay.setVisible(false);
    }
}
