package com.talvovex.i.actions;

import com.talvovex.battle.BattleScene;

/**
 * Passed as switchTo's third argument; when run, it calls openPauseMenu on the battle.
 */
class LoadLevelTask implements Runnable {
    final StartLevelTask starter;
    private final BattleScene battle;

    LoadLevelTask(StartLevelTask starter, BattleScene battle) {
        this.starter = starter;
        this.battle = battle;
    }

    @Override
    public void run() {
        battle.openPauseMenu();
    }
}
