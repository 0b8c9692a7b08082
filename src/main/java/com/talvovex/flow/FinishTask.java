package com.talvovex.flow;

import com.talvovex.battle.BattleScene;

/**
 * Installed as the pending task by TransitionTask; returns the battle scene to the map.
 */
class FinishTask implements Runnable {
	final ClearAndShowTask parent;
	private final BattleScene info;

	FinishTask(ClearAndShowTask clearAndShowTask, BattleScene info) {
		this.parent = clearAndShowTask;
		this.info = info;
	}

	public void run() {
		info.returnToMap();
	}
}
