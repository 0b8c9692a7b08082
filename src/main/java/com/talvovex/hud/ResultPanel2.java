/*
 * Builds and drives the end-of-level result dialog: a dimming backdrop, a centered panel image,
 * three buttons, a rank icon, a score readout and three stars. open() grows the panel in, and
 * through RevealListener it then calls revealRank, which starts ScoreCounter2 and the staggered
 * star pops. The counter pops in the rank icon once the full score is shown. close() shrinks the
 * panel away, and HideListener then hides it and posts the stored dismissCallback; the package's
 * listeners reach the panel through its package-private members.
 */
package com.talvovex.hud;

import com.talvovex.util.AudioManager;
import com.talvovex.util.GameContext;
import com.talvovex.entity.DitheredSprite;
import com.talvovex.entity.TiledButtonSprite;
import com.talvovex.battle.BattleScene;
import com.talvovex.flow.SceneSwitcher;
import com.talvovex.texture.SpriteFactory;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class ResultPanel2 extends Entity {

    /**
     * Horizontal step between star left edges in revealRank, in panel units.
     */
    private static final float STAR_SPACING = 70f;
    /**
     * Layout coordinates below are written at half size and then doubled, so 117 becomes y 234.
     */
    private static final float SCALE_FACTOR = 2f;

    private TiledButtonSprite[] buttons;
    private AnimatedSprite[] starSprites;
    private Text scoreText;
    private BattleScene game;
    private Rectangle backdrop;
    private DitheredSprite panel;
    /**
     * Set by close() or setDismissCallback, then posted and cleared by HideListener after the
     * shrink ends.
     */
    Runnable dismissCallback;
    TiledSprite rankIcon;

    public ResultPanel2(final BattleScene game) {
        this.game = game;
        // Scales about the middle of the 720x480 area the backdrop covers, so open and close grow
        // and shrink from the center.
        setScaleCenter(360, 240);
        backdrop = SpriteFactory.createRectangle(0, 0, 720f,
                480f);
        backdrop.setColor(0, 0, 0);
        backdrop.setAlpha(0.8f);
        attachChild(backdrop);

        panel = SpriteFactory.createDitheredSprite(0, 0, GameContext.resourceManager.diagVictory);
        // Centers the panel image; a 400-wide image would sit at x 160.
        panel.setPosition((720f - panel.getWidth()) / 2,
                (480f - panel.getHeight()) / 2);
        attachChild(panel);

        // These run only after the panel exists, because they attach their children to it.
        initButtons();
        initLabels();
        initStarSprites();
    }

    void displayScore(int value) {
        scoreText.setText(String.valueOf(value));
    }

    private void initButtons() {
        buttons = new TiledButtonSprite[3];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = SpriteFactory.createTiledButtonSprite(0, 0,
                    GameContext.resourceManager.levelButtons.deepCopy());
            // The buttons start on tiles 0, 2 and 4 of their own copies of the tile set.
            buttons[i].setCurrentTileIndex(i * 2);
            panel.attachChild(buttons[i]);
        }

        buttons[0].setPosition(73 * SCALE_FACTOR, 117 * SCALE_FACTOR);
        buttons[1].setPosition(110 * SCALE_FACTOR, 117 * SCALE_FACTOR);
        buttons[2].setPosition(147 * SCALE_FACTOR, 117 * SCALE_FACTOR);

        buttons[0].setListener(new RetryListener(this));

        buttons[1].setListener(new MenuListener(this));

        buttons[2].setListener(new NextLevelListener(this));

        // No next-level button on level 9
        if (game.getGenerator().getLevel() == 9) {
            buttons[2].setVisible(false);
            buttons[2].setEnabled(false);
            // With the third button gone, the other two move to x 184 and 278 to fill the gap.
            buttons[0].setX(92 * SCALE_FACTOR);
            buttons[1].setX(139 * SCALE_FACTOR);
        } else {
            buttons[2].setVisible(true);
            buttons[2].setEnabled(true);
        }
    }

    private void initStarSprites() {
        starSprites = new AnimatedSprite[3];
        for (int i = 0; i < starSprites.length; i++) {
            starSprites[i] = SpriteFactory.createAnimatedSprite(0, 50 * SCALE_FACTOR,
                    GameContext.resourceManager.levelStars.deepCopy());
            starSprites[i].setVisible(false);
            panel.attachChild(starSprites[i]);
        }
    }

    private void initLabels() {
        rankIcon = SpriteFactory.createTiledSprite(0, 33 * SCALE_FACTOR,
                GameContext.resourceManager.textLevel.deepCopy());
        rankIcon.setX((panel.getWidth() - rankIcon.getWidth()) / 2);
        panel.attachChild(rankIcon);

        scoreText = SpriteFactory.createText(142.5f * SCALE_FACTOR, 94 * SCALE_FACTOR,
                GameContext.bitmapFont, "99999", 9);
        scoreText.setScaleCenter(0, 0);
        // Scaling from the top-left corner keeps the text anchored at its position and makes it 30
        // units tall.
        scoreText.setScale((15 * SCALE_FACTOR) / scoreText.getHeight());
        panel.attachChild(scoreText);
    }

    final void goToNextLevel() {
        SceneSwitcher.startLevel(
                game.getGenerator().getOperator(),
                game.getGenerator().getDifficulty(),
                game.getGenerator().getLevel() + 1);
    }

    final void retryLevel() {
        SceneSwitcher.startLevel(
                game.getGenerator().getOperator(),
                game.getGenerator().getDifficulty(),
                game.getGenerator().getLevel());
    }

    public void enableInput() {
        for (int i = 0; i < buttons.length; i++) {
            GameContext.currentScene.registerTouchArea(buttons[i]);
        }
    }

    public void close(Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
        backdrop.setVisible(false);

        // Drops any task stored in GameContext.pendingTask as soon as closing begins.
        GameContext.pendingTask = null;

        // Disable during animation
        disableInput();

        // Shrinks from scale 1 to 0 over 0.75 s; HideListener finishes the close.
        registerEntityModifier(new ScaleModifier(0.75f, 1f, 0f, new HideListener(this)));
    }

    public void dismiss() {
        // Reuses whatever callback is stored; with none, HideListener only hides the panel.
        close(dismissCallback);
    }

    public void setDismissCallback(Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void returnToMenu() {
        SceneSwitcher.showMenu();
    }

    public void open() {
        // Clears anything left from a previous showing, because revealRank fills in the rank,
        // stars and score later.
        setScale(0f);
        setVisible(true);
        backdrop.setVisible(true);
        rankIcon.setVisible(false);
        scoreText.setText("0");
        for (int i = 0; i < starSprites.length; i++) {
            starSprites[i].setVisible(false);
        }

        // The buttons accept touches from the start of the grow-in, not only after it ends.
        enableInput();

        AudioManager.playSound(AudioManager.levelCompleteSound);

        // When this 0.75 s grow finishes, RevealListener calls revealRank.
        registerEntityModifier(new ScaleModifier(0.75f, 0f, 1f, new RevealListener(this),
                EaseBackOut.getInstance()));
    }

    public void revealRank() {
        int realRank = game.getGenerator().getTierForMistakes();
        int score = game.getGenerator().getTotalScore();

        // Scale 0 keeps the icon unseen until ScoreCounter2 pops it in.
        rankIcon.setScale(0);
        // Tiles run in reverse of the tier: tier 3 shows tile 0 and tier 1 shows tile 2.
        rankIcon.setCurrentTileIndex(3 - realRank);
        rankIcon.setVisible(true);
        // The counter climbs at half the score per second, so a nonzero score takes about two
        // seconds to count up.
        registerUpdateHandler(new ScoreCounter2(this, score / 2f, score));

        int starCount = game.getGenerator().getTierForMistakes();
        // Centers the earned stars: with a 400-wide panel and 2 stars, the offset is (400 - 140) /
        // 2 = 130, giving x 130 and 200.
        float offsetX = (panel.getWidth() - starCount * STAR_SPACING) / 2;

        for (int i = 0; i < 3; i++) {
            starSprites[i].setScale(0f);
            // All three stars are animated, but unearned ones stay hidden, so StarSoundListener
            // keeps them silent.
            starSprites[i].setVisible(i < starCount);
            starSprites[i].setX(i * STAR_SPACING + offsetX);
            starSprites[i].setCurrentTileIndex(i * 2 + 1);
            // Star i waits 0.667 * i seconds (0, 0.67, 1.33) and then pops in over 0.3 s; the
            // listener runs when each star's sequence ends.
            starSprites[i].registerEntityModifier(
                    new SequenceEntityModifier(
                            new StarSoundListener(this),
                            new DelayModifier(0.6666667f * i),
                            new ScaleModifier(0.3f, 0f, 1f, EaseElasticOut.getInstance())));
        }
    }

    public void disableInput() {
        // Removes the same touch areas that enableInput registered on GameContext.currentScene.
        for (int i = 0; i < buttons.length; i++) {
            GameContext.currentScene.unregisterTouchArea(buttons[i]);
        }
    }

}
