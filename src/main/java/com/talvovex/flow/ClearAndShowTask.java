/*
 * Posted once the loading backdrop has faded in: stops and recentres the camera frame, then
 * switches the scene layer to the battle with FinishTask as the pending back task.
 */
package com.talvovex.flow;

import com.talvovex.util.GameContext;
import com.talvovex.battle.BattleScene;

class ClearAndShowTask implements Runnable {
	private final BattleScene battle;

	ClearAndShowTask(BattleScene battle) {
		this.battle = battle;
	}

	public void run() {
		GameContext.camera.getFrame().clearEntityModifiers();
		GameContext.camera.getFrame().setPosition(0, 0);
		GameContext.sceneSwitcher.switchTo(battle, GameContext.activity.getSceneLayer(), new FinishTask(this, battle));
	}
}
