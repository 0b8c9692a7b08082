/*
 * When the banner animation sequence ends, starts fading the HUD's shared overlay out and passes
 * the banner sprite to GameContext.setEntitiesVisible with true. GameHud.showBanner attaches it to
 * the whole sequence, so it runs after the final fade.
 */
package com.talvovex.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

import com.talvovex.util.GameContext;

class BannerListener implements IEntityModifier.IEntityModifierListener {
    final GameHud hud;
    private final Sprite sprite;

    BannerListener(GameHud hud, Sprite sprite) {
        this.hud = hud;
        this.sprite = sprite;
    }

    @Override public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {}
    @Override public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
        hud.fadeOutOverlay();
        GameContext.setEntitiesVisible(true, new IEntity[]{sprite});
    }
}
