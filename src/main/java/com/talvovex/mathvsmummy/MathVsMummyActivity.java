package com.talvovex.mathvsmummy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.talvovex.entity.BoundedCamera;
import com.talvovex.util.AdBanner;
import com.talvovex.util.AudioManager;
import com.talvovex.util.GameContext;
import com.talvovex.util.GamePrefs;
import com.talvovex.data.GameData;
import com.talvovex.flow.SceneSwitcher;
import com.talvovex.flow.effects.LoadingScreen;
import com.talvovex.flow.effects.NoopTicker;
import com.talvovex.texture.GameTextures;
import com.talvovex.texture.SpriteFactory;
import com.talvovex.texture.TextureLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.ui.activity.LayoutGameActivity;

public class MathVsMummyActivity extends LayoutGameActivity {

	/***
	 * GAME ELEMENTS
	 */
	
	public Entity mummyLayer;
	public Entity sceneLayer;
	public Entity effectsLayer;
	

	/** Advertisement. */
	private AdView adView = null;

	/**
	 * Runs the slow loading steps, moving the loading screen's progress bar as each one finishes;
	 * initialize must have run first.
	 */
	private void initServices() {
		/** Init pref. */
		GamePrefs.init(getApplicationContext());

		GameContext.loadingScreen.setProgress(0.2f);

		/** Try to initiate audio settings. */
		AudioManager.init(this, new NoopTicker());

		/** Update games rate to 30%. */
		GameContext.loadingScreen.setProgress(0.3f);

		/** Load game resources. */
		GameContext.gameData.loadMummies(getApplicationContext());
		GameContext.gameData.loadWeapons(getApplicationContext());
		// Needs resourceManager from loadResources and gameData from initGlobals.
		GameContext.resourceManager.loadAll();

		GameContext.loadingScreen.setProgress(0.9f);

		/** Rate: 100%. */
		GameContext.loadingScreen.setProgress(1.0f);
	}

	/**
	 * Create GAME layers that are built on top of a specified described scene.
	 */
	private void createLayers() {
		// Attach order sets draw order: mummyLayer is drawn first, and effectsLayer, which holds
		// the loading screen, is drawn on top.
		mummyLayer = new Entity();
		GameContext.currentScene.attachChild(mummyLayer);

		sceneLayer = new Entity();
		GameContext.currentScene.attachChild(sceneLayer);

		effectsLayer = new Entity();
		GameContext.currentScene.attachChild(effectsLayer);
	}

	/** Builds the loading screen on the effects layer. */
	private void createLoadingScreen() {
		/** Construct loading screen on the effects layer. */
		GameContext.loadingScreen = new LoadingScreen(effectsLayer);
		GameContext.loadingScreen.build();
	}

	private void loadResources() {
		/** Construct a texture loader bridge. */
		TextureLoader.initialize(mEngine, getApplicationContext());

		/** Build unified global textures for entities in game. */
		GameContext.resourceManager = new GameTextures();

		// == Load texture service //
		SpriteFactory
				.setVertexBufferObjectManager(this.getVertexBufferObjectManager());

		// The font is read from the assets folder; load() must run before any text uses it.
		GameContext.bitmapFont = new BitmapFont(this.getTextureManager(),
				this.getAssets(), "font.fnt", BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		GameContext.bitmapFont.load();
	}

	/**
	 * Called through StartGameTask once the loading screen shows its tip, not directly from
	 * initialize.
	 */
	final void startGame() {
		/** After build the layers and global resources. */
		initServices();
		showMenu();
	}

	private void initGlobals() {
		/** Engine. */
		GameContext.engine = mEngine;

		/** Scene management. */
		GameContext.sceneSwitcher = new SceneSwitcher();

		/** Templates. */
		GameContext.gameData = new GameData();

		/** Configure camera frame. */
		GameContext.camera.createFrame(this.getVertexBufferObjectManager());
		
		/** Vibrate. */
		GameContext.vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public Entity getSceneLayer() {
		return sceneLayer;
	}

	/** After constructed the main scene. */
	public void initialize() {
		/** Game global vars. */
		initGlobals();

		/** Load all resources. */
		loadResources();

		/** Create the loading screen. */
		createLoadingScreen();

		/** Hand the start task to the loading screen. */
		GameContext.loadingScreen.showRandomTip(new StartGameTask(this));
	}

	public void showMenu() {
		SceneSwitcher.showMenu();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.game;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.AndEngineGameScreen;
	}

	@Override
	public void onBackPressed() {
		// Without a pending task Back goes to menuScene; otherwise the task is posted to the
		// UI thread, not run inline, and is left set.
		if (GameContext.pendingTask == null) {
			GameContext.menuScene.openQuitDialog();
		} else {
			GameContext.uiHandler.post(GameContext.pendingTask);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/** UI handler. */
		GameContext.activity = this;
		// Created on the main thread before super.onCreate, so later posts run on the UI thread.
		GameContext.uiHandler = new Handler();

		/** Auto construct scene. */
		super.onCreate(savedInstanceState);

		AdBanner.init(this);
		
		// Only valid after super.onCreate has set the game layout.
		adView = this.findViewById(R.id.divmobads);
		adView.loadAd(new AdRequest.Builder().build());
		
		// Analytics
		Tracker mainTracker = ((AnalyticsSampleApp) this.getApplication()).getTracker(AnalyticsSampleApp.TrackerId.APP_TRACKER);
		mainTracker.setScreenName("Home");
		mainTracker.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Fixed 720x480 camera; FillResolutionPolicy stretches it to the whole screen without
		// keeping the aspect ratio.
		final float width = 720.0f;
		final float height = 480.0f;

		// Stored globally because initGlobals later builds the camera frame on it.
		GameContext.camera = new BoundedCamera(0, 0, width, height);

		/** Engine + camera. */
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				GameContext.camera);

		// AndEngine only creates its sound and music managers when these flags are set.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback cb)
			throws Exception {
		cb.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback cb) throws Exception {
		/** Create scene. */
		GameContext.currentScene = new Scene();

		/** Configure scene. */
		GameContext.currentScene.setBackground(new Background(1.0f, 0.0f, 0.0f));
		// Binding keeps move and up events going to the touch area that took the down, even after
		// the finger leaves it.
		GameContext.currentScene
				.setTouchAreaBindingOnActionDownEnabled(true);
		GameContext.currentScene
				.setTouchAreaBindingOnActionMoveEnabled(true);

		/** Build layer. */
		createLayers();

		/** Finished build scene. */
		cb.onCreateSceneFinished(GameContext.currentScene);
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Back is swallowed while the loading screen animates; other keys always go to the default
		// handling.
		boolean consumed = true;
		if (pKeyCode == KeyEvent.KEYCODE_BACK && !GameContext.loadingScreen.isAnimating()) {
			onBackPressed();
		} else if (pKeyCode != KeyEvent.KEYCODE_BACK
				|| !GameContext.loadingScreen.isAnimating()) {
			consumed = super.onKeyDown(pKeyCode, pEvent);
		}
		
		return consumed;
	}

	/**
	 * Runs any pending UI task before pausing, without clearing it, then silences audio and ads.
	 */
	@Override
	protected void onPause() {
		/** Execute pending task. */
		if (GameContext.pendingUiTask != null)
			GameContext.pendingUiTask.run();

		/** Pause music. */
		AudioManager.pauseMusic();

		/** Pause all sound effects. */
		AudioManager.stopAllSounds();

		// Pause ADS.
		if (adView != null) {
			adView.pause();
		}
		
		/** Super pause. */
		super.onPause();
	}

	@Override
	public void onPopulateScene(final Scene pScene,
			final OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		this.initialize();
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		AudioManager.resumeMusic();

		// Resume ADS.
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		AudioManager.pauseMusic();
	}
}
