package com.talvovex.flow;

import com.talvovex.battle.BattleScene;

/**
 * Installed as the pending task by TransitionTask; opens the battle's pause menu.
 */
class FinishTask implements Runnable {
	final ClearAndShowTask parent;
	private final BattleScene battle;

	FinishTask(ClearAndShowTask clearAndShowTask, BattleScene battle) {
		this.parent = clearAndShowTask;
		this.battle = battle;
	}

	public void run() {
		battle.openPauseMenu();
	}
}
