/*
 * When a modifier finishes, passes the sprite given at construction to
 * GameContext.setEntitiesVisible with true. flashSlot uses it for each key-press flash sprite,
 * whose alpha fade reaches zero after half a second.
 */
package com.talvovex.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

import com.talvovex.util.GameContext;

class SpriteRemoveListener implements IEntityModifier.IEntityModifierListener {
    private final Sprite sprite;

    SpriteRemoveListener(Sprite sprite) { this.sprite = sprite; }

    @Override public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {}
    @Override public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
        GameContext.setEntitiesVisible(true, new IEntity[]{sprite});
    }
}
