/*
 * Lays out the main menu inside a given background entity when apply runs: decorations, seven
 * animated buttons and hidden sub-panels on three stacked layers. Methods that open a panel
 * unregister the menu buttons, store a Runnable in GameContext.pendingTask and show the panel; a
 * close callback or animation listener later calls enableButtons to give touch back. Input is
 * gated by registering and unregistering touch areas on GameContext.currentScene. apply must run
 * before the other methods, because the layers, buttons and panels stay null until it does.
 */
package com.talvovex.i.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.talvovex.stage.PingPongSprite;
import com.talvovex.util.AudioManager;
import com.talvovex.util.GameContext;
import com.talvovex.flow.EntityAction;
import com.talvovex.entity.DitheredSprite;
import com.talvovex.texture.SpriteFactory;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Builds the menu into a given background in apply. It registers itself as
 * GameContext.menuScene so pending tasks can reopen its quit dialog.
 */
public class MenuScene implements EntityAction {

	/**
	 * The top cloud tilts from 0 to 15 degrees and back, 1.5 s each way, so one sway cycle takes 3
	 * s.
	 */
	private static final float SWAY_DURATION = 1.5f;
	private static final float SWAY_ANGLE = 15.0f;

	private static final float SWAY_AMPLITUDE = 10F;
	private static final float SWAY_STEP = 5F;

	/**
	 * Loops frames 0..pressedTile-1. A press freezes it on frame pressedTile, and release restarts
	 * the loop and runs the callback.
	 */
	public class MenuButton extends AnimatedSprite {

		/**
		 * Kept so that a release can restart exactly the loop initAnimation built; both arrays
		 * hold pressedTile entries.
		 */
		private long[] frameDurations;
		private int[] frameIndices;
		
		/**
		 * Null means a release only restarts the animation, with no click sound and no action.
		 */
		protected ButtonCallback callback = null;

		/**
		 * Stays -1 until initAnimation runs; initAnimation must run before the button gets
		 * touches, since onAreaTouched uses this value and both frame arrays.
		 */
		private int pressedTile = -1;

		public MenuButton(float pX, float pY,
				ITiledTextureRegion pTiledTextureRegion,
				VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		}
		
		/**
		 * pressedTile is both the loop length and the still frame. labelTile is shown on a
		 * child sprite rocking from -10 to 10 degrees, 5 s each way.
		 */
		public void initAnimation(int pressedTile, int labelTile) {
			this.pressedTile = pressedTile;
			
			// The label shares the button's tiled region, so labelTile indexes the same sheet;
			// e.g. the play button loops tiles 0..11, freezes on 12 and shows label tile 13.
			TiledSprite labelSprite = SpriteFactory.createTiledSprite(0, 0, 
					(TiledTextureRegion)this.getTiledTextureRegion());
			labelSprite.setCurrentTileIndex(labelTile);
			labelSprite.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
							new RotationModifier(5, -10, 10, EaseSineInOut.getInstance()),
							new RotationModifier(5, 10, -10, EaseSineInOut.getInstance()))));
			// As a child, the label moves with the button and draws over its frames.
			this.attachChild(labelSprite);
			
			// Frames 0..pressedTile-1 run at 150 ms each; 12 frames make a 1.8 s loop.
			frameIndices = new int[pressedTile];
			frameDurations = new long[pressedTile];
			for (int i = 0; i < frameIndices.length; i++) {
				frameIndices[i] = i;
				frameDurations[i] = 150;
			}
			this.animate(frameDurations, frameIndices);
		}
		
		public void setCallback(ButtonCallback callback) {
			this.callback = callback;
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Down freezes the pressed frame, and up restarts the loop and then fires the
			// callback, so the action runs on release rather than on press; other actions, such as
			// moves, are ignored.
			if (pSceneTouchEvent.isActionDown()) {
				stopAnimation();
				this.setCurrentTileIndex(pressedTile);
			} else if (pSceneTouchEvent.isActionUp()) {
				animate(frameDurations, frameIndices);
				if (callback != null) {
					AudioManager.playSound(AudioManager.clickSound);
					callback.onPressed(this);
				}
			}
			// Every event is reported as handled, so the touch does not go on to areas beneath.
			return true;
		}

	}

	public interface ButtonCallback {
		public void onPressed(MenuButton button);
	}
	
	/**
	 * Package-visible so helper tasks can reach them; e.g. CloseQuitDialogTask closes quitDialog
	 * and ToggleHideListener hides aboutCard.
	 */
	LevelSelectScreen levelSelectScreen;
	SliderPanel settingsPanel;
	WeaponShopPanel weaponShop;
	QuitDialog quitDialog;
	DitheredSprite aboutCard;
	
	/**
	 * Set by attachLayers; null until apply runs.
	 */
	private Entity decorLayer;
	private Entity buttonLayer;
	private Entity panelLayer;
	
	/**
	 * enableButtons and disableButtons must both list these same seven buttons.
	 */
	private MenuButton soundButton;
	private MenuButton aboutButton;
	private MenuButton playButton;
	private MenuButton rateButton;
	private MenuButton websiteButton;
	private MenuButton shopButton;
	private MenuButton quitButton;

	public MenuScene() {
		GameContext.menuScene = this;
	}
	
	/**
	 * Attach order is draw order: decorations under buttons under panels. Every create method adds
	 * to these layers, so this must run first.
	 */
	private void attachLayers(Entity background) {
		// Put decoration layer
		decorLayer = new Entity();
		background.attachChild(decorLayer);
		
		// Put button layer on top of Decoration layer
		buttonLayer = new Entity();
		background.attachChild(buttonLayer);
		
		// Put panel layer on top of buttonLayer
		panelLayer = new Entity();
		background.attachChild(panelLayer);
	}
	
	private void createAboutCard() {
		// A MenuToggleButton, so a touch on the card calls hideAboutCard; its touch area is
		// registered only while the card is shown.
		aboutCard = new MenuToggleButton(this, 0, 0,
				GameContext.resourceManager.about,
				SpriteFactory.getVertexBufferObjectManager());
		// Starts at scale 0 and hidden until showAboutCard grows it.
		aboutCard.setScale(0);
		aboutCard.setVisible(false);
		panelLayer.attachChild(aboutCard);
	}
	
	private void createDecorations() {

		// Attached first, so it is drawn beneath every other decoration.
		DitheredSprite bg = SpriteFactory.createDitheredSprite(0, 0,
				GameContext.resourceManager.fuckvinBackgrounds[0]);
		decorLayer.attachChild(bg);

		PingPongSprite topCloud = new PingPongSprite(0, 0,
				GameContext.resourceManager.chigiang,
				SpriteFactory.getVertexBufferObjectManager());

		topCloud
				.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new RotationModifier(SWAY_DURATION, 0.0f,
										SWAY_ANGLE), new RotationModifier(
										SWAY_DURATION, SWAY_ANGLE, 0.0f))));
		topCloud.setPath(-360, 25, 1080, 25);
		topCloud.configure(15, SWAY_AMPLITUDE, SWAY_STEP);
		topCloud.stop();
		decorLayer.attachChild(topCloud);

		Sprite cloud = SpriteFactory.createSprite(46, 132,
				GameContext.resourceManager.fuckvinBackgrounds[1]);
		// Dips from (46, 132) to (26, 152) in 0.25 s, holds for 2.5 s, then eases back in 1.5 s,
		// which makes a 4.25 s loop.
		cloud.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(0.25f, 46, 26,
						132, 152, EaseSineInOut.getInstance()),
						new DelayModifier(2.5f), new MoveModifier(1.5f, 26, 46,
								152, 132, EaseSineInOut.getInstance()))));
		decorLayer.attachChild(cloud);

		Sprite coin = SpriteFactory.createSprite(187, 107,
				GameContext.resourceManager.fuckvinBackgrounds[2]);
		// The rotation center is set before the modifier so the coin swings from -10 to 10 degrees
		// about point (72, 76), 2 s each way.
		coin.setRotationCenter(72, 76);
		coin.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new RotationModifier(2, -10, 10,
						EaseSineInOut.getInstance()), new RotationModifier(2,
						10, -10, EaseSineInOut.getInstance()))));
		decorLayer.attachChild(coin);

		Sprite levelButton = SpriteFactory.createSprite(422, 152,
				GameContext.resourceManager.fuckvinBackgrounds[3]);
		// Pivots from -8 to 8 degrees about (29, 76), giving a 3 s loop.
		levelButton.setRotationCenter(29, 76);
		levelButton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new RotationModifier(1.5f, -8, 8,
						EaseSineInOut.getInstance()), new RotationModifier(
						1.5f, 8, -8, EaseSineInOut.getInstance()))));
		decorLayer.attachChild(levelButton);

		// Attached last, so it is drawn over all earlier decorations.
		Sprite shadow = SpriteFactory.createSprite(0, 0,
				GameContext.resourceManager.fuckvinBackgrounds[4]);
		decorLayer.attachChild(shadow);

	}
	
	/**
	 * Each button loops tiles 0..11 and freezes on tile 12 when pressed; the second initAnimation
	 * argument only picks the label tile. The play button uses the big region, and the six others
	 * share the small one along y 380.
	 */
	private void createMenuButtons() {
		playButton = new MenuButton(292, 346,
				GameContext.resourceManager.buttonBig,
				SpriteFactory.getVertexBufferObjectManager());
		playButton.initAnimation(12, 13);
		playButton.setCallback(new LevelLoadListener(this));
		buttonLayer.attachChild(playButton);

		shopButton = new MenuButton(53, 380,
				GameContext.resourceManager.buttonSmall,
				SpriteFactory.getVertexBufferObjectManager());
		shopButton.initAnimation(12, 17);
		shopButton.setCallback(new PauseListener(this));
		buttonLayer.attachChild(shopButton);

		soundButton = new MenuButton(131, 380,
				GameContext.resourceManager.buttonSmall,
				SpriteFactory.getVertexBufferObjectManager());
		soundButton.initAnimation(12, 14);
		soundButton.setCallback(new ResumeListener(this));
		buttonLayer.attachChild(soundButton);

		aboutButton = new MenuButton(213, 380,
				GameContext.resourceManager.buttonSmall,
				SpriteFactory.getVertexBufferObjectManager());
		aboutButton.initAnimation(12, 13);
		aboutButton.setCallback(new RestartListener(this));
		buttonLayer.attachChild(aboutButton);

		rateButton = new MenuButton(411, 380,
				GameContext.resourceManager.buttonSmall,
				SpriteFactory.getVertexBufferObjectManager());
		rateButton.initAnimation(12, 15);
		rateButton.setCallback(new GameOverListener(this));
		buttonLayer.attachChild(rateButton);

		websiteButton = new MenuButton(492, 380,
				GameContext.resourceManager.buttonSmall,
				SpriteFactory.getVertexBufferObjectManager());
		websiteButton.initAnimation(12, 16);
		websiteButton.setCallback(new WinListener(this));
		buttonLayer.attachChild(websiteButton);

		quitButton = new MenuButton(571, 380,
				GameContext.resourceManager.buttonSmall,
				SpriteFactory.getVertexBufferObjectManager());
		quitButton.initAnimation(12, 18);
		quitButton.setCallback(new LoseListener(this));
		buttonLayer.attachChild(quitButton);
	}
	
	/**
	 * While the about card is up, menu buttons stay disabled and the pending task hides it
	 * again, which gives the menu buttons back.
	 */
	final void showAboutCard() {
		disableButtons();
		GameContext.pendingTask = new HideToggleButtonTask(this);
		// Reset to 0 before showing, so every showing grows from 0 to full size over 0.75 s.
		aboutCard.setScale(0);
		aboutCard.setVisible(true);
		aboutCard.registerEntityModifier(new ScaleModifier(0.75F, 0, 1));
		// Registered last; taps on the card reach MenuToggleButton, which calls hideAboutCard.
		GameContext.currentScene.registerTouchArea(aboutCard);
	}
	
	final void hideAboutCard() {
		GameContext.pendingTask = null;
		// Touch is removed before the shrink starts, so a tap during the 0.75 s shrink cannot
		// start a second one; menu buttons stay off until ToggleHideListener runs.
		GameContext.currentScene.unregisterTouchArea(aboutCard);
		aboutCard.registerEntityModifier(
				new ScaleModifier(0.75F, 1, 0, 
						new ToggleHideListener(this)));
	}

	final void onQuitRequested() {
		openQuitDialog();
	}
	
	final void onSubSceneClosed() {
		enableButtons();
	}

	/**
	 * Hands a view intent for the web address to Android, which picks the app that opens it.
	 */
	final void openWebsite() {
		GameContext.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://m.studio.example")));
	}

	final void openLevelSelect() {
		disableButtons();

		// Wait until scene to be closed then enable buttons
		levelSelectScreen.setCloseCallback(new RestoreMenuTask(this));

		// ShowMenuTask holds the pending slot while the screen is open; RestoreMenuTask sets it
		// back to null on close.
		GameContext.pendingTask = new ShowMenuTask(this);

		levelSelectScreen.showAnimated();
	}

	final void openMarketPage() {
		Intent goToMarket = null;
		goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(
				"market://details?id=com.example.puzzlegame"));
		try {
			GameContext.activity.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			// No store app: the menu stays.
		}
	}

	final void openSettingsPanel() {
		disableButtons();
		// The callback is set before showing, so it is in place whenever the panel closes;
		// ScheduleCleanupTask holds the pending slot in the meantime.
		settingsPanel.setCallback(new ResetPendingAndRunA(this));
		GameContext.pendingTask = new ScheduleCleanupTask(this);
		settingsPanel.showWithSettings();
	}

	final void openShopScene() {
		disableButtons();
		// The shop stores this as onClose, and HideAnimationListener posts it after the shrink
		// animation ends.
		weaponShop.setCallback(new ResetPendingAndRunB(this));
		GameContext.pendingTask = new ReleaseResourcesTask(this);
		weaponShop.show();
	}

	/**
	 * Called by close callbacks and tasks such as EnableMenuTask, RestoreMenuTask,
	 * ToggleHideListener and onSubSceneClosed.
	 */
	public void enableButtons() {
		GameContext.currentScene.registerTouchArea(playButton);
		GameContext.currentScene.registerTouchArea(shopButton);
		GameContext.currentScene.registerTouchArea(soundButton);
		GameContext.currentScene.registerTouchArea(aboutButton);
		GameContext.currentScene.registerTouchArea(websiteButton);
		GameContext.currentScene.registerTouchArea(rateButton);
		GameContext.currentScene.registerTouchArea(quitButton);
	}

	@Override
	public void apply(Entity background) {
		attachLayers(background);
		
		createDecorations();
		createMenuButtons();
		
		// Sub-panels start hidden. Later attaches draw on top, so the quit dialog covers the shop,
		// the settings panel and level select.
		levelSelectScreen = new LevelSelectScreen();
		levelSelectScreen.setVisible(false);
		panelLayer.attachChild(levelSelectScreen);

		settingsPanel = new SliderPanel();
		settingsPanel.setVisible(false);
		panelLayer.attachChild(settingsPanel);

		// Built with a null BattleScene, so buying or equipping from the menu only updates
		// GamePrefs.
		weaponShop = new WeaponShopPanel(null);
		weaponShop.setVisible(false);
		panelLayer.attachChild(weaponShop);

		quitDialog = new QuitDialog();
		quitDialog.setVisible(false);
		panelLayer.attachChild(quitDialog);
		
		// Created last, so the about card draws over every other panel.
		createAboutCard();

		// Play music
		AudioManager.playMusic("sfx/ambience_menu.ogg");
		
		// When the loading screen finishes, ReturnFromSubSceneTask hides its topmost sprite and gives
		// touch back to the menu buttons.
		GameContext.loadingScreen.setProgress(1);
		GameContext.loadingScreen.animate(
				new ReturnFromSubSceneTask(this));
	}
	
	/**
	 * Public so OpenQuitDialogTask can call it through menuScene. The dialog's callback clears
	 * the pending task and restores the buttons.
	 */
	public void openQuitDialog() {
		disableButtons();
		quitDialog.setCallback(new EnableMenuTask(this));
		// CloseQuitDialogTask closes the dialog if run. When the dialog hides, it swaps this for
		// OpenQuitDialogTask, and the posted EnableMenuTask then sets the slot to null.
		GameContext.pendingTask = new CloseQuitDialogTask(this);
		quitDialog.show();
	}

	/**
	 * Each panel-opening method calls this first, so the menu buttons cannot be pressed beneath an
	 * open panel.
	 */
	public void disableButtons() {
		GameContext.currentScene.unregisterTouchArea(playButton);
		GameContext.currentScene.unregisterTouchArea(shopButton);
		GameContext.currentScene.unregisterTouchArea(soundButton);
		GameContext.currentScene.unregisterTouchArea(aboutButton);
		GameContext.currentScene.unregisterTouchArea(websiteButton);
		GameContext.currentScene.unregisterTouchArea(rateButton);
		GameContext.currentScene.unregisterTouchArea(quitButton);
	}
}
