/*
 * Hides the entity its modifier ran on once that modifier finishes; pulseCombo uses it so the
 * combo text disappears after shrinking to zero.
 */
package com.talvovex.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideOnFinishListener implements IEntityModifier.IEntityModifierListener {
    @Override public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {}
    @Override public void onModifierFinished(IModifier<IEntity> arg0, IEntity entity) {
        entity.setVisible(false);
    }
}
