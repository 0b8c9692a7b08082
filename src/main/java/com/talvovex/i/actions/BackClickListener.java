/*
 * Forwards a tap on the level select screen's back button to its onBackPressed, which plays a
 * click and closes the screen.
 */
package com.talvovex.i.actions;

import com.talvovex.entity.ButtonSprite;

class BackClickListener implements ButtonSprite.ButtonListener {
    final LevelSelectScreen owner;

    BackClickListener(LevelSelectScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onTouch(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        owner.onBackPressed();
    }
}
