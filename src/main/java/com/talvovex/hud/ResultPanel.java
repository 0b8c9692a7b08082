/*
 * Shows a result dialog over the battle: a black 80% overlay, a centered frame with a score text,
 * a tiled badge and two buttons that retry the level or go back to the menu. open plays the
 * level-fail sound and grows the panel. When the grow ends, ResultShowListener calls animateScore,
 * which registers a ScoreCounter that counts the shown score up to the generator's total and then
 * pops the badge in. close mirrors PauseMenu: it unregisters the buttons and shrinks the panel,
 * and ResultHideListener hides it and posts the stored callback once.
 */
package com.talvovex.hud;

import com.talvovex.util.AudioManager;
import com.talvovex.util.GameContext;
import com.talvovex.entity.DitheredSprite;
import com.talvovex.entity.TiledButtonSprite;
import com.talvovex.flow.SceneSwitcher;
import com.talvovex.battle.BattleScene;
import com.talvovex.texture.SpriteFactory;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBackOut;

public class ResultPanel extends Entity {
	private static final float SCALE_SPEED = 2f;

	Runnable callback;
	private Rectangle background;
	private DitheredSprite frame;
	/**
	 * Source of the generator, read for the score total and for restarting the same operator,
	 * difficulty and level.
	 */
	private BattleScene session;
	private TiledButtonSprite[] buttons;
	private Text scoreText;
	TiledSprite badge;

	public ResultPanel(BattleScene session) {
		this.session = session;
		setScaleCenter(360, 240);
		this.background = SpriteFactory.createRectangle(0, 0,
				720, 480);
		this.background.setColor(0, 0, 0);
		this.background.setAlpha(0.8f);
		attachChild(this.background);
		frame = SpriteFactory.createDitheredSprite(0, 0,
				GameContext.resourceManager.diagFail);
		frame.setPosition((720 - frame.getWidth()) / 2,
				(480 - frame.getHeight()) / 2);
		attachChild(frame);
		createButtons();
		createLabels();
	}

	void showScore(int score) {
		scoreText.setText(String.valueOf(score));
	}

	private void createButtons() {
		buttons = new TiledButtonSprite[2];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = SpriteFactory.createTiledButtonSprite(0, 0,
					GameContext.resourceManager.levelButtons
							.deepCopy());
			// Tiles 0 and 2 of the level-button sheet give the two buttons their looks.
			buttons[i].setCurrentTileIndex(i * 2);
			frame.attachChild(buttons[i]);
		}
		buttons[0].setPosition(184, 165);
		buttons[1].setPosition(278, 165);
		// buttons[0] retries the level through SubmitScoreListener, and buttons[1] goes to the
		// menu through RestartListener.
		buttons[0].setListener(new SubmitScoreListener(this));
		buttons[1].setListener(new RestartListener(this));
	}

	private void createLabels() {
		badge = SpriteFactory.createTiledSprite(0, 66,
				GameContext.resourceManager.textLevel
						.deepCopy());
		badge.setX((frame.getWidth() - badge.getWidth()) / 2);
		frame.attachChild(badge);
		scoreText = SpriteFactory.createText(285, 120, GameContext.bitmapFont,
				"0", 9);
		scoreText.setScaleCenter(0, 0);
		// Scaled from the top-left corner so the text is 30 px tall; a 15 px high line gets scale
		// 2.
		scoreText.setScale(30 / scoreText.getHeight());
		frame.attachChild(scoreText);
	}

	final void retryLevel() {
		SceneSwitcher.startLevel(session.getGenerator().getOperator(), session
				.getGenerator().getDifficulty(), session.getGenerator().getLevel());
	}

	final void animateScore() {
		// The increment is half the total per second, so the count-up takes about two seconds
		// whatever the score: 1000 rises at 500 per second.
		int finalScore = session.getGenerator().getTotalScore();
		badge.setScale(0);
		// Tile 3 is the badge shown after counting; it stays at scale 0 until ScoreCounter scales
		// it in.
		badge.setCurrentTileIndex(3);
		badge.setVisible(true);
		// Run animation
		registerUpdateHandler(new ScoreCounter(this, finalScore / 2f, finalScore));
	}

	public void registerButtons() {
		for (int i = 0; i < buttons.length; i++) {
			GameContext.currentScene.registerTouchArea(buttons[i]);
		}
	}

	/**
	 * Clears pendingTask, stops touch input and shrinks over 0.75 seconds; ResultHideListener then
	 * hides the panel and posts callback once.
	 */
	public void close(Runnable callback) {
		this.callback = callback;
		background.setVisible(false);
		GameContext.pendingTask = null;
		unregisterButtons();
		registerEntityModifier(new ScaleModifier(0.75f, 1, 0,
				new ResultHideListener(this)));
	}

	public void dismiss() {
		close(callback);
	}

	public void setCallback(Runnable callback) {
		this.callback = callback;
	}

	public void returnToMenu() {
		SceneSwitcher.showMenu();
	}

	public void open() {
		setScale(0);
		setVisible(true);
		background.setVisible(true);
		// The badge goes back to scale 0 so it shows only when the new count-up finishes.
		badge.setScale(0);
		registerButtons();
		AudioManager.playSound(AudioManager.levelFailSound);
		registerEntityModifier(new ScaleModifier(0.75f, 0, 1,
				new ResultShowListener(this), EaseBackOut.getInstance()));
	}

	public void unregisterButtons() {
		for (int i = 0; i < buttons.length; i++) {
			GameContext.currentScene.unregisterTouchArea(buttons[i]);
		}
	}
}
