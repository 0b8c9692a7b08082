package com.talvovex.hud;

import com.talvovex.entity.TouchRectangle;

/**
 * Forwards any touch to onShopTouched for its own slot, ignoring touch coordinates.
 */
class SlotTouchListener implements TouchRectangle.TouchListener {
    final GameHud hud;
    private final TouchRectangle slot;

    SlotTouchListener(GameHud hud, TouchRectangle slot) {
        this.hud = hud;
        this.slot = slot;
    }

    @Override
    public void onTouch(TouchRectangle touched, float localX, float localY) {
        hud.onShopTouched(slot);
    }
}
