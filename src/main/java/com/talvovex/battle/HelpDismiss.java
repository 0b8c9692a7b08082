/*
 * Closes the help image: queues HelpDismissStep as the pending task, removes the sprite's touch
 * area, hides it, then calls showHelp again.
 */
package com.talvovex.battle;

import com.talvovex.util.GameContext;
import com.talvovex.entity.DitheredSprite;

class HelpDismiss implements Runnable {
	final BattleScene scene;
	private final DitheredSprite helpSprite;

	HelpDismiss(BattleScene scene, DitheredSprite helpSprite) {
		this.scene = scene;
		this.helpSprite = helpSprite;
	}

	@Override
	public void run() {
		GameContext.pendingTask = new HelpDismissStep(this);
		GameContext.currentScene.unregisterTouchArea(helpSprite);
		helpSprite.setVisible(false);
		scene.showHelp();
	}
}
