package com.talvovex.battle;

import com.talvovex.arithmetic.Problem;
import com.talvovex.arithmetic.ProblemGenerator;
import com.talvovex.arithmetic.ProblemGenerator.Difficulty;
import com.talvovex.arithmetic.ProblemGenerator.Operator;
import com.talvovex.hud.GameHud;
import com.talvovex.hud.PauseMenu;
import com.talvovex.hud.ResultPanel;
import com.talvovex.hud.ResultPanel2;
import com.talvovex.stage.CharacterPair;
import com.talvovex.drop.Drop;
import com.talvovex.drop.Spawner;
import com.talvovex.util.AdBanner;
import com.talvovex.util.AudioManager;
import com.talvovex.util.GamePrefs;
import com.talvovex.util.GameContext;
import com.talvovex.data.Mummy;
import com.talvovex.entity.TimeScaledEntity;
import com.talvovex.flow.EntityAction;
import com.talvovex.i.actions.ThemeScene;
import com.talvovex.i.actions.WeaponShopPanel;
import com.talvovex.texture.SpriteFactory;
import com.talvovex.texture.TextureLoader;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

/**
 * Builds and runs one battle: layers, problem generator, spawner, HUD and panels. Most panel flows
 * pause the timer, open a panel, and leave a Runnable in GameContext.pendingTask.
 */
public class BattleScene implements GameHud.Listener, EntityAction {
	protected Operator operator;
	protected Difficulty difficulty;
	protected int level;
	
	private ProblemGenerator generator;
	private ThemeScene themeScene;
	private CharacterPair pair;
	
	private Entity themeLayer;
	private Entity bottomLayer;
	private Entity hudLayer;
	private Entity shopLayer;
	private Entity menuLayer;
	private Entity overlayLayer;
	private TimeScaledEntity timeEntity;
	
	private Spawner spawner;
	
	private boolean spawningDone = false;
	private int spawned = 0;
	
	GameHud hud;
	ResultPanel2 victoryPanel;
	ResultPanel defeatPanel;
	PauseMenu pauseMenu;
	WeaponShopPanel shopPanel;
	
	/**
	 * Registers itself as GameContext.battleScene and stores the settings. Nothing is built until
	 * apply supplies a scene entity.
	 */
	public BattleScene(Operator operator, Difficulty difficulty, int level) {
		GameContext.battleScene = this;
		
		this.operator = operator;
		this.difficulty = difficulty;
		this.level = level;
	}
	
	/**
	 * Attach order sets draw order: theme at the back, then the time-scaled layer, HUD, shop and
	 * menu, with the overlay on top. The speed factor starts at 0, so nothing moves until
	 * resumeTimer.
	 */
	private void buildLayers(Entity scene) {
		themeLayer = new Entity();
		scene.attachChild(themeLayer);
		
	    timeEntity = new TimeScaledEntity();
	    scene.attachChild(timeEntity);
	    
	    
		bottomLayer = new Entity();
		scene.attachChild(bottomLayer);
	    
		hudLayer = new Entity();
		scene.attachChild(hudLayer);
		
		shopLayer = new Entity();
		scene.attachChild(shopLayer);

	    menuLayer = new Entity();
	    scene.attachChild(menuLayer);
	    
	    overlayLayer = new Entity();
	    scene.attachChild(overlayLayer);
	    
	    timeEntity.setSpeedFactor(0);
	}
	
	/**
	 * The handler sits on timeEntity, so this 10 s repeating timer only advances while the speed
	 * factor is nonzero.
	 */
	private void startAdTimer() {
	    timeEntity.registerUpdateHandler(new TimerHandler(10, true, new TurnTimerCallback(this)));
	}
	
	/**
	 * If the prefs call returns false, shows the help image. Otherwise plays the level intro, and
	 * LoseStepOne resumes time and slots when the intro finishes.
	 */
	final void showHelp() {
		final boolean helpShown = GamePrefs.checkAndMarkHelpShown(1);
		
		if (!helpShown) {
			final HelpSprite helpSprite = new HelpSprite(this, 0, 0, TextureLoader.loadTexture("gfx/gacon/help1.png"), SpriteFactory.getVertexBufferObjectManager());
			
			GameContext.pendingTask = new HelpDismiss(this, helpSprite);

			overlayLayer.attachChild(helpSprite);
			// Index 0 puts the help image first in the touch list, ahead of every other area.
			GameContext.currentScene.getTouchAreas().add(0, helpSprite);
		} else {
			hud.playIntro(generator.getLevel(), new LoseStepOne(this));
		}
	}

	/**
	 * Swings the whole battle layer ±15° three times at 0.1 s per swing, then settles to 0 over
	 * 0.05 s. Total: 3 × 0.2 + 0.05 = 0.65 s.
	 */
	private void shakeScreen() {
		Entity layer = GameContext.activity.getSceneLayer();
		
		final float TIME_STEP = 0.1f;
		final float TIME_END_STEP = 0.05f;
		final float ANGLE = 15;
		final int TIMES = 3;
		
		// Rotation centre given as fractions of 1024×768, which works out to 360 by 240.
		layer.setRotationCenter(1024 * 0.3515625f, 768 * 0.3125f);

		final SequenceEntityModifier seq = new SequenceEntityModifier(
				new LoopEntityModifier(new SequenceEntityModifier(
						new RotationModifier(TIME_STEP, -ANGLE, ANGLE),
						new RotationModifier(TIME_STEP, ANGLE, -ANGLE)
						), TIMES),
				new RotationModifier(TIME_END_STEP, -ANGLE, 0));
		
		layer.registerEntityModifier(seq);
	}

	/**
	 * Called by the spawner for its next mummy, and returns null when nothing should spawn. After
	 * the last regular spawn it either switches the spawner to a boss burst or plays the final
	 * entrance.
	 */
	public Mummy nextMummy(Spawner spawner) {
		
		Mummy mummy = null;
		
		if (spawner.getDrops().size() < generator.getMummyCount()) {
			// The victory panel opens only once spawning is done and no drops are left on the field.
			if (spawned >= generator.getTotalMummies() && this.spawner.getDrops().size() == 0 && spawningDone) {
				this.showVictory();
			} else if (!spawningDone) {
				if (spawned >= generator.getTotalMummies()) {
					if (generator.hasBoss()) {
						spawningDone = true;
						// The boss HP becomes the spawner's burst count.
						spawner.setBurstCount(generator.getBossHp());
						hud.playEntrance(true);
					} else {
						// With no boss, the burst count is -1, the same value apply sets.
						spawner.setBurstCount(-1);
					}
				} else {
					spawned++;
					// For example, 3 of 12 spawned moves the slider to 0.25.
					hud.moveSlider((float) spawned / generator.getTotalMummies());
					if (spawned == generator.getTotalMummies() && !generator.hasBoss()) {
						hud.playEntrance(false);
						spawningDone = true;
					}
					mummy = generator.takeRandomMummy();
				}
			}
		}
		
		return mummy;
	}
	
	/**
	 * Reached from onMistake when lives hit 0. Pauses and hides the slots before opening the defeat
	 * panel; WinStepOne resumes play afterwards.
	 */
	public void showDefeat() {
		this.unregisterSlots();
		
		this.pauseTimer();

		pauseTimer();
		unregisterSlots();
		
		defeatPanel.setCallback(new WinStepOne(this));
		GameContext.pendingTask = new TutorialHide(this);
		defeatPanel.open();
	}

	public void selectWeapon(int weaponIndex) {
		pair.setWeapon(weaponIndex);
	}

	/**
	 * A boss drop sets lives to 1 before onMistake applies the wrong-answer penalty.
	 */
	public void onMummyReachedBottom(Drop drop) {
		if (drop.isBoss())
			generator.setLives(1);
		
		onMistake();
	}

	public void onBossDestroyed(Drop boss, int weapon) {
		spawner.destroyOthers(boss, weapon);
	}

	/**
	 * Pauses, hides the slots and opens the shop panel. UpgradeStepOne resumes play when the panel
	 * calls back.
	 */
	@Override
	public void onShopPressed(GameHud hud) {
		pauseTimer();

		unregisterSlots();
		
		shopPanel.setCallback(new UpgradeStepOne(this));
		GameContext.pendingTask = new StatsPanelHide(this);
		shopPanel.show();
	}

	/**
	 * Order matters here. Layers come first because everything attaches to them. The generator
	 * must exist before the hasBoss check. The ad timer needs timeEntity. Help waits until the
	 * loading screen finishes.
	 */
	@Override
	public void apply(Entity scene) {
		buildLayers(scene);
		this.generator = ProblemGenerator.create(operator, level, difficulty, this);
		
		themeScene = new ThemeScene();
		themeLayer.attachChild(themeScene);
		
		pair = new CharacterPair();
		hudLayer.attachChild(pair);
		
		hud = new GameHud();
		hud.setListener(this);
		hudLayer.attachChild(hud);
		
		spawner = new Spawner(this);
		if (!generator.hasBoss())
			spawner.setBurstCount(-1);
		
		timeEntity.attachChild(spawner);

		shopPanel = new WeaponShopPanel(this);
		shopPanel.setVisible(false);
		shopLayer.attachChild(shopPanel);
		
	    pauseMenu = new PauseMenu();
	    pauseMenu.setVisible(false);
	    menuLayer.attachChild(pauseMenu);
	    
	    victoryPanel = new ResultPanel2(this);
	    victoryPanel.setVisible(false);
	    overlayLayer.attachChild(victoryPanel);
	    
	    defeatPanel = new ResultPanel(this);
	    defeatPanel.setVisible(false);
	    overlayLayer.attachChild(defeatPanel);

		AudioManager.playMusic("sfx/ambience_game.ogg");
		
		startAdTimer();
		
		GameContext.loadingScreen.setProgress(1);
		GameContext.loadingScreen.animate(new HelpStart(this));
	}

	public ProblemGenerator getGenerator() {
		return generator;
	}

	@Override
	public void onPausePressed(GameHud hud) {
		pauseTimer();

		unregisterSlots();
		
		pauseMenu.setCallback(new ReviveStepOne(this));
		GameContext.pendingTask = new ShopOpenTask(this);
		pauseMenu.open();
	}
	
	/**
	 * Takes the typed answer from the HUD and hits the drop with the greatest Y among those
	 * whose problem has that answer. If there is no such drop, the shot counts as a wrong answer.
	 * The typed answer is reset to 0 afterwards.
	 */
	@Override
	public void onFirePressed(GameHud hud) {
		int answer = hud.getAnswer();
		
		pair.playAttack();
		
		Drop target = null;
		for (Drop drop : spawner.getDrops()) {
			if (drop.getProblem() == null)
				continue;

			if (drop.getProblem().result == answer && (target == null || target.getY() < drop.getY()))
				target = drop;
		}
		
		if (target != null) {
			this.onCorrectAnswer();
			target.hit(pair.getWeapon());
		} else {
			onMistake();
		}

		this.hud.setAnswer(0);
	}

	public float getMummySpeed() {
		return generator.getMummySpeed();
	}

	public void registerSlots() {
		hud.registerSlots();
	}
	
	/**
	 * Saves the battle with the tier derived from mistakes before opening the victory panel.
	 * ItemStepOne resumes play when the panel is dismissed.
	 */
	public void showVictory() {
		unregisterSlots();
		pauseTimer();
		
		GamePrefs.saveLevelStars(operator, difficulty, level, generator.getTierForMistakes());
		pauseTimer();
		unregisterSlots();
		
		victoryPanel.setDismissCallback(new ItemStepOne(this));
		GameContext.pendingTask = new ItemPanelHide(this);
		victoryPanel.open();
	}

	public void openPauseMenu() {
		onPausePressed(hud);
	}

	/**
	 * Runs on a correct hit. The sound, lives update and flash happen only when onCorrect returns
	 * true; the score counter is always refreshed.
	 */
	public void onCorrectAnswer() {
		boolean lifeGained = generator.onCorrect();
		hud.setGlow(shopPanel);
		if (lifeGained) {
			AudioManager.playSound(AudioManager.hpGainSound);
			hud.setLives(generator.getLives());
			
			hud.flashScreen(0.149f, 0.5f, 0.0f);
		}
		hud.setCounter(generator.getTotalScore());
	}

	public Problem nextProblem() {
		return generator.generate();
	}

	/**
	 * Enables auto-spawn only while mummies remain and fewer than half the total are on the field.
	 * For example, with a total of 10 there must be under 5 drops.
	 */
	public void refillField() {
		
		if (spawned < generator.getTotalMummies() && spawner.getDrops().size() < (generator.getTotalMummies() / 2))
			spawner.enableAutoSpawn();
	}

	public void onComboRaised() {
		hud.setCombo(generator.getMultiplier());
		hud.flashScreen(1.0f, 0.9f, 0.0f);
	}

	/**
	 * The multiplier is read before onWrong, so the pulse check uses its value from before the
	 * penalty. Zero lives ends the battle.
	 */
	public void onMistake() {
		int multiplier = generator.getMultiplier();
		
		generator.onWrong();

		hud.setLives(generator.getLives());
		AudioManager.playSound(AudioManager.wrongSound);
		
		this.shakeScreen();
		
		hud.flashScreen(1.0f, 0, 0);
		
		GameContext.vibrator.vibrate(200);
		
		if (multiplier > 1)
			hud.pulseCombo();
		
		if (generator.getLives() == 0)
			showDefeat();
	}

	/**
	 * A speed factor of 0 freezes the spawner and the ad timer. This also hides the ad.
	 */
	public void pauseTimer() {
		timeEntity.setSpeedFactor(0);
		AdBanner.hideAd();
	}

	public void resumeTimer() {
		timeEntity.setSpeedFactor(1);
	}

	public void unregisterSlots() {
		hud.unregisterSlots();
	}
}
