/*
 * Builds the pause overlay: a near-opaque black screen-size rectangle, a centered panel and four
 * buttons that resume, restart the level, go back to the menu or open the settings panel. open and
 * close animate the whole entity around the screen center and register or unregister the buttons'
 * touch areas on GameContext.currentScene, which must be the scene holding the menu at that time.
 * close stores a callback that PauseHideListener posts once the shrink ends. While settings show,
 * GameContext.pendingTask holds EffectAction, and ReturnCallback swaps it to DismissAction and
 * re-enables the buttons.
 */
package com.talvovex.hud;

import com.talvovex.util.GameContext;
import com.talvovex.entity.ButtonSprite;
import com.talvovex.entity.DitheredSprite;
import com.talvovex.flow.SceneSwitcher;
import com.talvovex.i.actions.SliderPanel;
import com.talvovex.texture.SpriteFactory;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.modifier.ease.EaseBackOut;

public class PauseMenu extends Entity {
	/**
	 * Run after the next close finishes; package-visible so PauseHideListener can post and clear
	 * it.
	 */
	Runnable callback;
	private Rectangle background;
	private DitheredSprite panel;
	private ButtonSprite[] buttons;
	SliderPanel settingsPanel;

	public PauseMenu() {
		// 720 by 480 is the full overlay, so scaling pivots on its center.
		setScaleCenter(360, 240);
		this.background = SpriteFactory.createRectangle(0, 0,
				720, 480);
		this.background.setColor(0, 0, 0);
		this.background.setAlpha(0.95f);
		attachChild(this.background);
		panel = SpriteFactory.createDitheredSprite(0, 0,
				GameContext.resourceManager.pauseBackground);
		panel.setPosition((720 - panel.getWidth()) / 2,
				(480 - panel.getHeight()) / 2);
		attachChild(panel);
		buttons = new ButtonSprite[4];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = SpriteFactory.createButtonSprite(0, 0,
					GameContext.resourceManager.pauseButtons[i]);
			panel.attachChild(buttons[i]);
		}
		// Buttons run top to bottom as resume, restart, menu, settings, matching pauseButtons
		// order.
		buttons[0].setPosition(106, 65);
		buttons[1].setPosition(106, 124);
		buttons[2].setPosition(106, 180);
		buttons[3].setPosition(106, 236);
		buttons[0].setListener(new ResumeListener(this));
		buttons[1].setListener(new ScoreListener(this));
		buttons[2].setListener(new OptionListener(this));
		buttons[3].setListener(new ReturnListener(this));
		settingsPanel = new SliderPanel();
		settingsPanel.setVisible(false);
		attachChild(settingsPanel);
	}

	final void returnToMenu() {
		SceneSwitcher.showMenu();
	}

	final void restartLevel() {
		SceneSwitcher.startLevel(GameContext.battleScene.getGenerator()
				.getOperator(), GameContext.battleScene.getGenerator().getDifficulty(),
				GameContext.battleScene.getGenerator().getLevel());
	}

	final void resume() {
		dismiss();
	}

	final void openSettings() {
		// Buttons stay off while the settings panel shows; ReturnCallback re-registers them and swaps
		// pendingTask to DismissAction.
		unregisterButtons();
		settingsPanel.setCallback(new ReturnCallback(this));
		GameContext.pendingTask = new EffectAction(this);
		settingsPanel.showWithSettings();
	}

	public void registerButtons() {
		for (int i = 0; i < buttons.length; i++) {
			GameContext.currentScene.registerTouchArea(buttons[i]);
		}
	}

	/**
	 * Clears pendingTask and stops touch input at once, then shrinks from 1 to 0 over 0.75 seconds
	 * before the hide listener hides the menu and posts callback.
	 */
	public void close(Runnable callback) {
		this.callback = callback;
		background.setVisible(false);
		GameContext.pendingTask = null;
		unregisterButtons();
		registerEntityModifier(new ScaleModifier(0.75f, 1, 0,
				new PauseHideListener(this)));
	}

	/**
	 * Reuses the stored callback, which is null after an earlier close has posted it unless
	 * setCallback set a new one.
	 */
	public void dismiss() {
		close(callback);
	}

	public void setCallback(Runnable callback) {
		this.callback = callback;
	}

	/**
	 * Grows from 0 to 1 over 0.75 seconds with a back-out overshoot; the buttons take touches at
	 * once, during the grow.
	 */
	public void open() {
		setScale(0);
		setVisible(true);
		background.setVisible(true);
		registerButtons();
		registerEntityModifier(new ScaleModifier(0.75f, 0, 1,
				EaseBackOut.getInstance()));
	}

	public void unregisterButtons() {
		for (int i = 0; i < buttons.length; i++) {
			GameContext.currentScene.unregisterTouchArea(buttons[i]);
		}
	}
}
