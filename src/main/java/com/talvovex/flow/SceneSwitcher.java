/*
 * Drives scene changes. The static entry points recentre the camera and show a loading tip whose
 * callback performs the actual switch. switchTo stops music, resets the outgoing layer, hides the
 * ad and hands the rebuild to TransitionTask on the update thread. The touch-area methods keep one
 * shared snapshot, so each save replaces the previous one.
 */
package com.talvovex.flow;

import com.talvovex.arithmetic.ProblemGenerator;
import com.talvovex.util.AdBanner;
import com.talvovex.util.AudioManager;
import com.talvovex.util.GameContext;
import com.talvovex.battle.BattleScene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.util.adt.list.SmartList;

public class SceneSwitcher {

	private ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>();

	public static void showMenu() {
		GameContext.camera.getFrame().setPosition(0, 0);
		GameContext.loadingScreen.showRandomTip(new LoadTask());
	}

	public static void startLevel(ProblemGenerator.Operator operator, ProblemGenerator.Difficulty difficulty,
			int level) {
		AudioManager.stopMusic();
		BattleScene battle = new BattleScene(operator, difficulty, level);
		GameContext.loadingScreen.showRandomTip(new ClearAndShowTask(battle));
	}

	public void switchTo(EntityAction action, Entity exiting, Runnable backTask) {
		AudioManager.stopMusic();
		// Reset when exiting
		exiting.reset();
		// Hide the ad
		AdBanner.hideAd();
		// Deferred so that entities are cleared and reattached on the engine's update thread
		// rather than on the caller's.
		GameContext.activity.runOnUpdateThread(new TransitionTask(this, exiting, backTask, action));
	}

	public void clearEntity(Entity e) {
		clearScene();
		e.clearEntityModifiers();
		e.clearUpdateHandlers();
		e.detachChildren();
	}

	/**
	 * With clear true the areas are removed from the scene after being copied; pass the same flag
	 * to restoreTouchAreas.
	 */
	public void saveTouchAreas(boolean clear) {
		touchAreas.clear();
		SmartList<ITouchArea> list = GameContext.currentScene.getTouchAreas();
		for (int i = 0, n = list.size(); i < n; i++) {
			touchAreas.add(list.get(i));
		}
		if (clear) {
			GameContext.currentScene.clearTouchAreas();
		}
	}

	public void clearScene() {
		GameContext.currentScene.clearEntityModifiers();
		GameContext.currentScene.clearUpdateHandlers();
		GameContext.currentScene.clearTouchAreas();
		GameContext.engine.clearUpdateHandlers();
	}

	/**
	 * With clear false the areas were never removed, so they are cleared first to avoid duplicate
	 * registrations; with true they are simply re-added.
	 */
	public void restoreTouchAreas(boolean clear) {
		if (!clear) {
			GameContext.currentScene.clearTouchAreas();
		}
		for (int i = 0, n = touchAreas.size(); i < n; i++) {
			GameContext.currentScene.registerTouchArea(touchAreas.get(i));
		}
	}

}
