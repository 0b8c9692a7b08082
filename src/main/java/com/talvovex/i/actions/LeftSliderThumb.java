/*
 * Draggable music-volume thumb: a move event drags it to the touch's scene x through
 * moveMusicThumb, and lifting the finger saves both volumes to the prefs.
 */
package com.talvovex.i.actions;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class LeftSliderThumb extends Sprite {
    final SliderPanel owner;

    LeftSliderThumb(SliderPanel owner, float pX, float pY,
            ITextureRegion pTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
            float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionMove())
            owner.moveMusicThumb(pSceneTouchEvent.getX());
        else if (pSceneTouchEvent.isActionUp())
            owner.saveSettings();
        // Always returns true, including for the down press, which does nothing else here.
        return true;
    }

}
