/*
 * Holds the game's shared global state in public static fields that other classes fill in and
 * read, plus fixed tuning tables and small helpers. It maps difficulty and operator enums to and
 * from the small integer indices that GamePrefs stores, and draws random floats from one shared
 * Random. It also sets OpenGL blend modes on shapes and sends work to the right thread: toasts go
 * through uiHandler, and entity visibility changes go through the activity's update thread.
 * activity and uiHandler must be set before the helpers that use them run.
 */
package com.talvovex.util;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.Vibrator;

import com.talvovex.arithmetic.ProblemGenerator;
import com.talvovex.battle.BattleScene;
import com.talvovex.entity.BoundedCamera;
import com.talvovex.data.GameData;
import com.talvovex.flow.SceneSwitcher;
import com.talvovex.i.actions.MenuScene;
import com.talvovex.flow.effects.LoadingScreen;
import com.talvovex.mathvsmummy.MathVsMummyActivity;
import com.talvovex.texture.GameTextures;

import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.font.Font;

public final class GameContext {
	public static LoadingScreen loadingScreen = null;
	public static GameTextures resourceManager = null;
	public static Scene currentScene = null;
	public static Font font = null;
	public static SceneSwitcher sceneSwitcher = null;
	public static MenuScene menuScene = null;
	public static final String WEBSITE_URL = "http://m.studio.example";
	public static final String MARKET_URL = "market://details?id=com.talvovex.mathvsmummy";
	public static final boolean DEV_MODE_ADS = false;
	public static final String APP_PACKAGE = "com.talvovex.mathvsmummy";
	public static final boolean TEST_MODE = false;
	public static final String APP_PACKAGE_ID = "com.talvovex.mathvsmummy";
	public static Vibrator vibrator = null;
	/**
	 * State codes are not consecutive: menu is 0, play is 5 and over is 6.
	 */
	public static final int STATE_MENU = 0;
	public static final int STATE_PLAY = 5;
	public static final int STATE_OVER = 6;
	public static final int FIRST_STATE = STATE_MENU;
	public static Engine engine = null;
	public static MathVsMummyActivity activity = null;

	public static final float REFERENCE_WIDTH = 480.0F;
	public static final int SCREEN_WIDTH = 480;
	public static final int SCREEN_HEIGHT = 720;
	public static BoundedCamera camera;
	/**
	 * Six ascending entries that end in Integer.MAX_VALUE, an upper bound that no int exceeds.
	 */
	public static final int[] COMBO_THRESHOLDS = new int[] { 0, 0, 5, 10, 15,
			Integer.MAX_VALUE};

	public static final float DEFAULT_MARGIN = 10.0F;
	public static final float DEFAULT_SIZE = 100.0F;
	public static final float MAX_SIZE = 230.0F;
	public static final float ICON_SIZE = 50.0F;
	public static BattleScene battleScene = null;
	public static GameData gameData = null;

	public static BitmapFont bitmapFont = null;
	public static Handler uiHandler = null;

	public static final boolean DEBUG_ENABLED = true;

	public static final String[] LOADING_MESSAGES = new String[] {
		"Rallying mummies army...", "Reloading weapons...",
		"Waiting for reinforcement...", "Sleeping with mummies..." };
	public static final float[] BOSS_BOUNCE_SPEEDS = { 40.0F, 65.0F, 95.0F,
		150.0F };
	public static final float[] BOUNCE_SPEEDS = { 30.0F, 40.0F, 70.0F,
		100.0F };

	public static Runnable pendingTask = null;
	public static Runnable pendingUiTask = null;

	public static Random random = new Random();

	/**
	 * Three entries, one per index that difficultyToIndex returns; the first is Integer.MAX_VALUE.
	 */
	public static final int[] MISTAKE_LIMITS = new int[] {
			Integer.MAX_VALUE, 9, 0 };

	/**
	 * nextFloat lies in [0, 1), so the result lies in [start, start + range): start 2 with range 3
	 * gives values from 2 up to 5.
	 */
	public static float randomFloat(float start, float range) {
		return start + random.nextFloat() * range;
	}

	public static float randomSignedFloat(float start, float range,
			boolean allowNegative) {
		// With allowNegative, a coin flip mirrors the value, so start 2 with range 3 lands in [2,
		// 5) or (-5, -2]. Without it the result matches randomFloat.
		if ((allowNegative) && (random.nextBoolean())) {
			return -(start + random.nextFloat() * range);
		}
		return start + random.nextFloat() * range;
	}

	public static int difficultyToIndex(ProblemGenerator.Difficulty difficulty) {
		// -1 is returned only if no case matches; a null argument throws when the switch reads it.
		int index = -1;
		switch (difficulty) {
		case EASY:
			index = 0;
			break;
		case NORMAL:
			index = 1;
			break;
		case GODLIKE:
			index = 2;
			break;
		}

		return index;
	}

	public static int operatorToIndex(ProblemGenerator.Operator operation) {
		int index = -1;
		switch (operation) {
		case ADDITION:
			index = 0;
			break;
		case SUBTRACTION:
			index = 1;
			break;
		case MULTIPLICATION:
			index = 2;
			break;
		case DIVISION:
			index = 3;
			break;
		}

		return index;
	}

	/**
	 * Inverse of difficultyToIndex for 0 to 2; any other index, including -1, gives null.
	 */
	public static ProblemGenerator.Difficulty difficultyFromIndex(int index) {
		return index == 0 ? ProblemGenerator.Difficulty.EASY
				: index == 1 ? ProblemGenerator.Difficulty.NORMAL
						: index == 2 ? ProblemGenerator.Difficulty.GODLIKE
								: null;
	}

	/**
	 * Inverse of operatorToIndex for 0 to 3; any other index gives null.
	 */
	public static ProblemGenerator.Operator operationFromIndex(int index) {
		return index == 0 ? ProblemGenerator.Operator.ADDITION
				: index == 1 ? ProblemGenerator.Operator.SUBTRACTION
						: index == 2 ? ProblemGenerator.Operator.MULTIPLICATION
								: index == 3 ? ProblemGenerator.Operator.DIVISION
										: null;
	}

	public static void showToast(String message, int duration) {
		// uiHandler must be set first; the toast itself is built inside ShowToastTask on the
		// handler's thread.
		uiHandler.post(new ShowToastTask(message, duration));
	}

	public static void setPremultipliedAlphaBlend(Shape entity) {
		// The source colour is added unscaled, which suits textures whose colours are already
		// multiplied by their alpha.
		entity.setBlendFunction(GLES20.GL_ONE,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public static void setAlphaBlend(Shape entity) {
		// Standard blending: the source is weighted by its alpha and the destination by one minus
		// that alpha.
		entity.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public static void setAdditiveBlend(Shape entity) {
		// Additive blending: the source colour, scaled by its alpha, is added to what is below.
		entity.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
	}

	public static void setEntitiesVisible(boolean visible, IEntity... entities) {
		// The change is queued on the engine's update thread, so callers on any thread can use
		// this helper.
		GameContext.activity.runOnUpdateThread(new SetEntitiesVisibleTask(entities,
				visible));
	}
}
