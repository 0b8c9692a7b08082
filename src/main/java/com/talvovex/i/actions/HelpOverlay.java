/*
 * Full-screen help image that dismisses itself on the first press by taking itself out of the
 * current scene's touch areas and hiding.
 */
package com.talvovex.i.actions;

import com.talvovex.util.GameContext;
import com.talvovex.entity.DitheredSprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class HelpOverlay extends DitheredSprite {
    final LevelSelectScreen owner;

    HelpOverlay(LevelSelectScreen owner, float x, float y,
            ITextureRegion region,
            VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
            float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            GameContext.currentScene.unregisterTouchArea(owner.helpOverlay);
            owner.helpOverlay.setVisible(false);
        }
        // Returning true on every event marks it handled, so the scene stops passing this touch on
        // to other areas while the overlay is registered.
        return true;
    }
}
