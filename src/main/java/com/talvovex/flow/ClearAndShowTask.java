package com.talvovex.flow;

import com.talvovex.util.GameContext;
import com.talvovex.battle.BattleScene;

class ClearAndShowTask implements Runnable {
	private final BattleScene info;

	ClearAndShowTask(BattleScene info) {
		this.info = info;
	}

	public void run() {
		// Stops any camera pan and puts the camera back at the origin before the battle is shown.
		GameContext.camera.getLayer().clearEntityModifiers();
		GameContext.camera.getLayer().setPosition(0, 0);
		GameContext.stage.runWithCallback(info, GameContext.activity.getRootEntity(), new FinishTask(this, info));
	}
}
