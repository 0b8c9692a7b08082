package com.talvovex.i.actions;

import com.talvovex.battle.BattleScene;

/**
 * Passed as showScene's third argument; when run, it calls returnToMap on the battle.
 */
class LoadLevelTask implements Runnable {
    final StartLevelTask starter;
    private final BattleScene levelTask;

    LoadLevelTask(StartLevelTask starter, BattleScene levelTask) {
        this.starter = starter;
        this.levelTask = levelTask;
    }

    @Override
    public void run() {
        levelTask.returnToMap();
    }
}
