/*
 * Turns a tap on an operation button into a selection: the button's index, 0 to 3 as set in
 * initControls, is mapped to an Operator for selectOperation.
 */
package com.talvovex.i.actions;

import com.talvovex.util.GameContext;
import com.talvovex.entity.TiledButtonSprite;

class OperationClickListener implements TiledButtonSprite.TiledButtonListener {
    final LevelSelectScreen owner;

    OperationClickListener(LevelSelectScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(TiledButtonSprite pButtonSprite, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        owner.selectOperation(GameContext.operationFromIndex(pButtonSprite.index));
    }
}
