/*
 * When run, builds the battle from the screen's operation and difficulty at that moment plus the
 * level fixed at construction, then switches to it with a LoadLevelTask.
 */
package com.talvovex.i.actions;

import com.talvovex.util.GameContext;
import com.talvovex.battle.BattleScene;

class StartLevelTask implements Runnable {
    final LevelSelectScreen owner;
    private final int level;

    StartLevelTask(LevelSelectScreen owner, int level) {
        this.owner = owner;
        this.level = level;
    }

    @Override
    public void run() {
        BattleScene battle = new BattleScene(owner.operation,
                owner.difficulty, level);
        GameContext.sceneSwitcher.switchTo(battle,
                GameContext.activity.getSceneLayer(), new LoadLevelTask(this, battle));
    }
}
