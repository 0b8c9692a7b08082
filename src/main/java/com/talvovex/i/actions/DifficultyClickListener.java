/*
 * Turns a tap on a difficulty button into a selection: the button's index, 0 to 2 as set in
 * initControls, is mapped to a Difficulty for selectDifficulty.
 */
package com.talvovex.i.actions;

import com.talvovex.util.GameContext;
import com.talvovex.entity.TiledButtonSprite;

class DifficultyClickListener implements TiledButtonSprite.TiledButtonListener {
    final LevelSelectScreen owner;

    DifficultyClickListener(LevelSelectScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(TiledButtonSprite pButtonSprite, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        owner.selectDifficulty(GameContext.difficultyFromIndex(pButtonSprite.index));
    }
}
