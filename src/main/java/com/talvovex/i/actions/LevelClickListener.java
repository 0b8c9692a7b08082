/*
 * Passes the tapped level button's index, 0 to 9 in grid order, straight to onLevelSelected as the
 * level number.
 */
package com.talvovex.i.actions;

import com.talvovex.entity.TiledButtonSprite;

class LevelClickListener implements TiledButtonSprite.TiledButtonListener {
    final LevelSelectScreen owner;

    LevelClickListener(LevelSelectScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(TiledButtonSprite pButtonSprite, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        owner.onLevelSelected(pButtonSprite.index);
    }
}
