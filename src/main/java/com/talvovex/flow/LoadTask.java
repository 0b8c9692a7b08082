/*
 * Loading-screen callback that builds a new menu scene and switches the scene layer to it, with
 * ReleaseTask left pending.
 */
package com.talvovex.flow;

import com.talvovex.util.GameContext;
import com.talvovex.i.actions.MenuScene;

class LoadTask implements Runnable {
	public void run() {
		MenuScene menu = new MenuScene();
		GameContext.sceneSwitcher.switchTo(menu, GameContext.activity.getSceneLayer(), new ReleaseTask(this,
				menu));
	}
}
