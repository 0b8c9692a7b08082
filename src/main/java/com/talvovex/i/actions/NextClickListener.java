/*
 * Forwards a tap on the theme-change button to onNextTheme, which advances the stored theme and
 * rebuilds the background.
 */
package com.talvovex.i.actions;

import com.talvovex.entity.ButtonSprite;

class NextClickListener implements ButtonSprite.ButtonListener {
    final LevelSelectScreen owner;

    NextClickListener(LevelSelectScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onTouch(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        owner.onNextTheme();
    }
}
