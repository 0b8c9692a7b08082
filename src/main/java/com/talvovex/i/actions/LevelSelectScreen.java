/*
 * Level select menu over a theme background: a 2 by 5 grid of level buttons, each with a star
 * badge, plus difficulty and operation toggle rows, a back button and a theme-change button. Taps
 * arrive through the small listener classes, which call back into selectDifficulty,
 * selectOperation, onLevelSelected, onBackPressed and onNextTheme. The current operation and
 * difficulty decide which saved star counts are shown and which battle StartLevelTask builds.
 * Buttons only respond after registerTouchAreas, which showAnimated calls; hide unregisters them,
 * shrinks the screen and then runs closeCallback.
 */
package com.talvovex.i.actions;

import android.graphics.PointF;
import android.widget.Toast;

import com.talvovex.util.AudioManager;
import com.talvovex.util.GameContext;
import com.talvovex.util.GamePrefs;
import com.talvovex.arithmetic.ProblemGenerator.Difficulty;
import com.talvovex.arithmetic.ProblemGenerator.Operator;
import com.talvovex.texture.SpriteFactory;
import com.talvovex.texture.TextureLoader;
import com.talvovex.entity.ButtonSprite;
import com.talvovex.entity.DitheredSprite;
import com.talvovex.entity.TiledButtonSprite;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.modifier.ease.EaseBackOut;

public class LevelSelectScreen extends Entity {
    /**
     * Spacing between neighbouring level buttons: 116 across a row, 101 between the two rows.
     */
    private static final PointF LEVEL_BUTTON_OFFSET = new PointF(116, 101);
    /**
     * Top-left position of level 0's button; the button in column x, row y sits at this plus
     * LEVEL_BUTTON_OFFSET times x and y.
     */
    private static final PointF FIRST_TILE_ORIGIN = new PointF(57, 160);

    /**
     * Run once, via GameContext.uiHandler, after the hide animation ends; set by hide or
     * setCloseCallback and cleared by LevelSelectHideListener.
     */
    Runnable closeCallback;
    private ThemeScene themeScene;
    private ButtonSprite backButton;
    private ButtonSprite nextButton;

    private TiledButtonSprite[] operationButtons;
    private TiledButtonSprite[] difficultyButtons;
    /**
     * Ten level buttons in row-major order; the array index is also each button's index and tile,
     * and levelStars lines up with it.
     */
    private TiledButtonSprite[] levelButtons = new TiledButtonSprite[10];
    private TiledSprite[] levelStars = new TiledSprite[10];

    /**
     * Package-private so StartLevelTask reads them when it runs; EASY and ADDITION hold only until
     * the constructor applies the saved choices.
     */
    Difficulty difficulty = Difficulty.EASY;
    Operator operation = Operator.ADDITION;
    /**
     * Stays null when checkAndMarkHelpShown(0) returns true.
     */
    DitheredSprite helpOverlay;

    public LevelSelectScreen() {
        // Scaling about the centre of the 720x480 screen, so the hide and show animations shrink
        // and grow from the middle.
        setScaleCenter(360, 240);
        initBackground();
        initLevelButtons();
        initControls();
        // Attached after every other child, so the overlay is drawn above the whole screen.
        if (GamePrefs.checkAndMarkHelpShown(0) == false) {
            helpOverlay = new HelpOverlay(this, 0, 0, TextureLoader
                    .loadTexture("gfx/gacon/help0.png"), SpriteFactory
                    .getVertexBufferObjectManager());
            attachChild(helpOverlay);
        }
        // Operation is applied before difficulty, so the first star refresh uses the EASY default
        // and the second the saved pair; each call also plays the click sound.
        selectOperation(GamePrefs.getLastOperation());
        selectDifficulty(GamePrefs.getLastDifficulty());
    }

    private void initBackground() {
        // Attached first, so the select background and all buttons are drawn over the theme.
        themeScene = new ThemeScene();
        themeScene.addTitleSprite();
        attachChild(themeScene);

        attachChild(SpriteFactory.createDitheredSprite(0, 0,
                GameContext.resourceManager.selectBackground));
    }

    private void initControls() {
        // Difficulty
        difficultyButtons = new TiledButtonSprite[3];
        // Each button gets its own copy of the buttons[2] region, and its index is what
        // DifficultyClickListener maps back to a Difficulty.
        for (int i = 0; i < difficultyButtons.length; i++) {
            difficultyButtons[i] = SpriteFactory.createTiledButtonSprite(0, 0,
                    GameContext.resourceManager.buttons[2].deepCopy());
            difficultyButtons[i].index = i;
            difficultyButtons[i].setListener(new DifficultyClickListener(this));
            attachChild(difficultyButtons[i]);
        }
        difficultyButtons[0].setPosition(187 - 2, 409 + 1);
        difficultyButtons[1].setPosition(296 - 2, 409 + 1);
        difficultyButtons[2].setPosition(411 - 2, 409 + 1);

        // Operation
        operationButtons = new TiledButtonSprite[4];
        // Operation button i uses tiles 2i and 2i+1 of buttons[3], as selectOperation expects; two
        // sit at the top left and two at the top right.
        for (int i = 0; i < operationButtons.length; i++) {
            operationButtons[i] = SpriteFactory.createTiledButtonSprite(0, 0,
                    GameContext.resourceManager.buttons[3].deepCopy());
            operationButtons[i].index = i;
            operationButtons[i].setListener(new OperationClickListener(this));
            attachChild(operationButtons[i]);
        }
        operationButtons[0].setPosition(0, 0);
        operationButtons[1].setPosition(106 - 2, 0);
        operationButtons[2].setPosition(507 - 2, 0);
        operationButtons[3].setPosition(611 - 2, 0);

        // Back
        backButton = SpriteFactory.createButtonSprite(36, 419,
                GameContext.resourceManager.buttonBack);
        backButton.setListener(new BackClickListener(this));
        attachChild(backButton);

        // Next Theme
        nextButton = SpriteFactory.createButtonSprite(607, 419,
                GameContext.resourceManager.selectChangeBackground);
        nextButton.setListener(new NextClickListener(this));
        attachChild(nextButton);
    }

    private void initLevelButtons() {
        int i = 0;
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 5; x++) {
                // Example: i = 7 is column 2, row 1, placed at (57 + 232, 160 + 101) = (289, 261)
                // and showing tile 7.
                levelButtons[i] = SpriteFactory.createTiledButtonSprite(0, 0,
                        GameContext.resourceManager.levelSelect.deepCopy());
                levelButtons[i].setCurrentTileIndex(i);
                levelButtons[i].setPosition(FIRST_TILE_ORIGIN.x
                        + LEVEL_BUTTON_OFFSET.x * x, FIRST_TILE_ORIGIN.y
                        + LEVEL_BUTTON_OFFSET.y * y);
                levelButtons[i].index = i;
                levelButtons[i].setListener(new LevelClickListener(this));

                // The star badge is a child of its button at (40, 68), so it moves and scales with
                // the button; refreshLevelStars sets its tile.
                levelStars[i] = SpriteFactory.createTiledSprite(40, 68,
                        GameContext.resourceManager.levelStars.deepCopy());
                levelButtons[i].attachChild(levelStars[i]);

                attachChild(levelButtons[i]);
                i++;
            }
        }
    }

    /**
     * Registers all 19 buttons (10 levels, 3 difficulties, 4 operations, back, next) with
     * GameContext.currentScene.
     */
    public void registerTouchAreas() {
        for (int i = 0; i < levelButtons.length; i++)
            GameContext.currentScene.registerTouchArea(levelButtons[i]);
        for (int i = 0; i < difficultyButtons.length; i++)
            GameContext.currentScene.registerTouchArea(difficultyButtons[i]);
        for (int i = 0; i < operationButtons.length; i++)
            GameContext.currentScene.registerTouchArea(operationButtons[i]);
        GameContext.currentScene.registerTouchArea(backButton);
        GameContext.currentScene.registerTouchArea(nextButton);
        // A dismissed overlay is hidden and therefore left out.
        if (helpOverlay != null && helpOverlay.isVisible()) {
            // Overlay must receive touch events first
            GameContext.currentScene.getTouchAreas().add(0, helpOverlay);
        }
    }

    /**
     * level is the 0-based button index from LevelClickListener.
     */
    public void onLevelSelected(int level) {
        AudioManager.playSound(AudioManager.clickSound);

        // Save what user selected as the last user prefs
        GamePrefs.setLastDifficulty(difficulty);
        GamePrefs.setLastOperation(operation);

        // Unlocked: the loading screen is given a StartLevelTask for this level; locked: only a
        // short toast appears and nothing is loaded. The saved choice above is kept either way.
        if (GamePrefs.isLevelUnlocked(operation, difficulty, level)) {
            GameContext.loadingScreen.showRandomTip(new StartLevelTask(this,
                level));
        } else {
            GameContext.showToast("Complete previous level to unlock this level.",
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * Every button is reset to its normal tile, then the chosen one gets its selected tile; index
     * 2 uses tile 5. difficultyToIndex must return 0 to 2.
     */
    public void selectDifficulty(Difficulty difficulty) {
        AudioManager.playSound(AudioManager.clickSound);

        this.difficulty = difficulty;
        int index = GameContext.difficultyToIndex(difficulty);
        for (int i = 0; i < difficultyButtons.length; i++) {
            // Example: choosing index 1 leaves the buttons on tiles 0, 3 and 4.
            difficultyButtons[i].setCurrentTileIndex(difficultyButtons[i].index * 2);
        }
        difficultyButtons[index].setCurrentTileIndex(index * 2 + 1);
        // Stars depend on the operation and difficulty pair, so they are redrawn after every
        // change.
        refreshLevelStars();
    }

    /**
     * Same pattern as selectDifficulty; operatorToIndex must return 0 to 3.
     */
    public void selectOperation(Operator operation) {
        AudioManager.playSound(AudioManager.clickSound);

        this.operation = operation;
        int index = GameContext.operatorToIndex(operation);
        for (int i = 0; i < operationButtons.length; i++) {
            operationButtons[i].setCurrentTileIndex(operationButtons[i].index * 2);
        }
        operationButtons[index].setCurrentTileIndex(index * 2 + 1);
        refreshLevelStars();
    }

    /**
     * Touch areas are removed before the 0.25 s shrink from scale 1 to 0, so nothing can be tapped
     * while it plays; GameContext.pendingTask is also cleared.
     */
    public void hide(Runnable closeCallback) {
        this.closeCallback = closeCallback;
        GameContext.pendingTask = null;
        unregisterTouchAreas();
        registerEntityModifier(new ScaleModifier(.25f, 1f, 0f,
                new LevelSelectHideListener(this)));
    }

    /**
     * Reuses the callback already stored by setCloseCallback or an earlier hide; with none stored
     * the screen just shrinks and hides.
     */
    public void close() {
        hide(closeCallback);
    }

    public void setCloseCallback(Runnable runnable) {
        closeCallback = runnable;
    }

    public void onBackPressed() {
        AudioManager.playSound(AudioManager.clickSound);
        close();
    }

    /**
     * Wraps back to the start: with THEME_COUNT 2 the theme goes 0, 1, 0.
     */
    public void onNextTheme() {
        AudioManager.playSound(AudioManager.clickSound);
        int theme = GamePrefs.getSelectedBackground();
        theme++;
        if (theme >= ThemeScene.THEME_COUNT)
            theme = 0;

        // rebuild detaches every child of themeScene, the title included, so the title is added
        // again; its tile follows the newly stored theme.
        themeScene.setThemeAndRebuild(theme);
        themeScene.addTitleSprite();
    }

    /**
     * Each badge's tile is the saved star count for the current operation and difficulty; after
     * the first level with 0 stars, every later badge gets tile 4 without a lookup. Example:
     * counts 3, 2, 0, 1 give tiles 3, 2, 0, 4, and 4 for the rest.
     */
    public void refreshLevelStars() {
        boolean noStars = false;
        int stars = 3;
        for (int i = 0; i < 10; i++) {
            if (noStars)
                levelStars[i].setCurrentTileIndex(4);
            else {
                stars = GamePrefs.getLevelStars(operation, difficulty, i);
                levelStars[i].setCurrentTileIndex(stars);
                if (stars == 0)
                    noStars = true;
            }
        }
    }

    /**
     * Grows from scale 0 to 1 over 0.75 s with a back-out ease, which overshoots a little before
     * settling; touch areas are registered at once, so buttons respond during the animation.
     */
    public void showAnimated() {
        setScale(0f);
        setVisible(true);
        registerTouchAreas();
        registerEntityModifier(new ScaleModifier(.75f, 0f, 1f,
                EaseBackOut.getInstance()));
    }

    /**
     * Mirror of registerTouchAreas for the 19 buttons; the help overlay is not touched here, as it
     * unregisters itself when tapped.
     */
    public void unregisterTouchAreas() {
        for (int i = 0; i < levelButtons.length; i++)
            GameContext.currentScene.unregisterTouchArea(levelButtons[i]);
        for (int i = 0; i < difficultyButtons.length; i++)
            GameContext.currentScene.unregisterTouchArea(difficultyButtons[i]);
        for (int i = 0; i < operationButtons.length; i++)
            GameContext.currentScene.unregisterTouchArea(operationButtons[i]);
        GameContext.currentScene.unregisterTouchArea(backButton);
        GameContext.currentScene.unregisterTouchArea(nextButton);
    }
}
