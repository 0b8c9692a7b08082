/*
 * Ignores both the start and the end of a modifier; playIntro passes it as the listener of its
 * banner sequence.
 */
package com.talvovex.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class IdleListener implements IEntityModifier.IEntityModifierListener {
    @Override public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {}
    @Override public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {}
}
