/*
 * Builds and drives the in-game HUD as a scene entity: a progress bar whose marker slides to a
 * 0..1 fraction, a score counter, a bottom board carrying lives, shop and pause icons, a typed
 * numeric answer, a combo label and a grid of touch rectangles, plus a dimming overlay and a
 * full-screen tinted flash. Touch rectangles call back into the on...Touched methods through
 * listener classes attached in initSlots; these flash the pressed key and either edit the answer
 * or report to the single Listener. Banner animations fade the shared overlay in, and listener
 * classes fade it out when the animation reaches its last stage or its end. Touches arrive only
 * after registerSlots adds the rectangles to the current scene.
 */
package com.talvovex.hud;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.LinkedList;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseSineOut;

import com.talvovex.util.AudioManager;
import com.talvovex.util.GameContext;
import com.talvovex.i.actions.WeaponShopPanel;
import com.talvovex.texture.SpriteFactory;
import com.talvovex.entity.DitheredSprite;
import com.talvovex.entity.TouchRectangle;

/**
 * Bottom-of-screen game HUD on a 720x480 layout: top bar with slider, counter, board with shop and
 * pause icons, lives, typed answer, combo text and touch keys, plus full-screen overlay and flash.
 */
public class GameHud extends Entity {
    // ── Constants ─────────────────────────────────────────────────
    private static final float FADE_TIME       = 0.3f;
    private static final float BASE_SCALE      = 1.0f;
    /**
     * 0.5 s, used for slider moves, key flashes, counter pulses and the banner fade-out.
     */
    private static final float HALF_DURATION   = 0.5f;
    private static final float SCORE_DROP      = 30.0f;
    private static final float SLIDER_SPEED    = 5.0f;
    private static final float ANSWER_TEXT_HEIGHT = 40.0f;
    /**
     * Five digits, so the answer always fits the six-character answer text.
     */
    private static final int   MAX_ANSWER      = 99999;
    private static final float PULSE_SCALE     = 1.3f;
    private static final float ENTRANCE_DELAY  = 0.5f;
    /**
     * Equals 1, so multiplying the layout coordinates and sizes by it leaves them unchanged.
     */
    private static final float MIN_SCALE       = 1.0f;
    private static final float DOUBLE_SCALE    = 2.0f;
    /**
     * Besides full opacity, this value doubles as a one-second duration in pulseCombo and setCombo
     * and as the red channel of the combo tint.
     */
    private static final float UNIT_ALPHA      = 1.0f;
    private static final float COMBO_RISE      = 60.0f;   // combo rise distance
    /**
     * Base unit for timings: doubled for the one-second banner entrance, times 2.6 for the
     * 1.3-second screen flash, times 1.5 for the 0.75-second intro slide.
     */
    private static final float SHORT_DURATION  = 0.5f;

    // ── Layout: answer & counter text bounds (x, y, x+w, y+h) ────
    private static final RectF ANSWER_BOUNDS = new RectF(284, 113, 284 + 144, 113 + 50);
    /**
     * In counter-background coordinates, because counterText is its child; setCounter centres and
     * fits the number in these 96x18 pixels.
     */
    private static final RectF COUNTER_BOUNDS = new RectF(7, 5, 7 + 96, 5 + 18);
    /**
     * Board-local box, since comboText is a child of the board.
     */
    private static final RectF COMBO_BOUNDS = new RectF(552, 120, 552 + 95, 120 + 33);

    // ── Keypad touch positions (x, y of top-left), indexed by digit ──
    private static final PointF[] SLOT_POSITIONS = {
            // Digit 0 (bottom row, right end)
            new PointF(435, 67),
            // Top row: digits 1-5
            new PointF(226, 15),
            new PointF(279, 15),
            new PointF(331, 15),
            new PointF(383, 15),
            new PointF(435, 15),
            // Bottom row: digits 6-9
            new PointF(226, 67),
            new PointF(279, 67),
            new PointF(331, 67),
            new PointF(383, 67)
    };
    /**
     * Each key is 51x51; key origins are 52 or 53 pixels apart, leaving a small gap between
     * neighbours.
     */
    private static final PointF SLOT_SIZE = new PointF(51, 51);
    /**
     * Holds the four buttons first and then digit keys 0-9, in creation order; registerSlots and
     * unregisterSlots walk it to add or remove all of them from the scene.
     */
    private LinkedList<TouchRectangle> slots;
    /**
     * Package-private so OverlayFadeListener can hide it; showBanner and playIntro fade it in and
     * listener classes fade it out.
     */
    Sprite overlay;
    private Sprite topBar;
    private Sprite slider;
    private Sprite glow;
    private TiledSprite lives;
    private Sprite counterBg;
    private Sprite board;
    private Sprite pauseIcon;
    private Sprite shopIcon;
    private Text counterText;
    /**
     * Typed number; setAnswer is the only method that writes it, and onDigitTouched keeps it
     * within 0..MAX_ANSWER.
     */
    private int answer = 0;
    private Text answerText;
    /**
     * Null until setListener is called; while null, shop, fire and pause presses still flash but
     * report nothing.
     */
    private Listener listener = null;
    private Text comboText;
    /**
     * Package-private because FlashHideListener hides it when its fade ends.
     */
    DitheredSprite flashOverlay;

    // ══════════════════════════════════════════════════════════════
    // Construction
    // ══════════════════════════════════════════════════════════════

    public GameHud() {
        // Order matters: initCounter centres under topBar, and board from initBoard must exist
        // before slots, answer text and lives attach to it.
        initTopBar();
        initCounter();
        initBoard();
        initSlots();
        initAnswerText();
        initLives();

        // Banner backdrop, hidden until a banner fades it in; left edge at x 0, centred vertically
        // on the 480-pixel screen.
        overlay = SpriteFactory.createSprite(0, 0, GameContext.resourceManager.bannerBackground);
        overlay.setVisible(false);
        overlay.setY((480.0f - overlay.getHeight()) / 2);
        attachChild(overlay);

        comboText = new Text(0, 0, GameContext.bitmapFont, "x99",
                SpriteFactory.getVertexBufferObjectManager());
        comboText.setVisible(false);
        // Hidden until setCombo shows it.
        board.attachChild(comboText);

        // Full 720x480 sprite attached after the other children created here, so it is drawn over
        // them, overlay included.
        flashOverlay = SpriteFactory.createDitheredSprite(0, 0, 720.0f, 480.0f, GameContext.resourceManager.blurVision);
        flashOverlay.setVisible(false);
        attachChild(flashOverlay);
    }

    /**
     * Picks bannerBoss for a boss wave, otherwise bannerFinal; the same sound plays for both.
     */
    private void showBanner(final boolean isBossWave) {
        Sprite banner = SpriteFactory.createSprite(0, 0,
                isBossWave ? GameContext.resourceManager.bannerBoss : GameContext.resourceManager.bannerFinal);
        AudioManager.playSound(AudioManager.finalMummiesSound);

        // Scale falls from 6 to 1 while alpha rises over 1 s, then holds 2 s, then fades out over
        // 0.5 s.
        banner.setScale(DOUBLE_SCALE * 3);
        banner.setAlpha(0);
        // Centred using the unscaled size; the scale animation ends at 1, so that is the rest
        // size.
        banner.setPosition((720.0f - banner.getWidth()) / 2,
                (480.0f - banner.getHeight()) / 2);

        // BannerListener is the listener of the whole sequence, so it runs once, after the final
        // fade-out, and starts the overlay fade-out.
        banner.registerEntityModifier(new SequenceEntityModifier(
                new BannerListener(this, banner),
                new ParallelEntityModifier(
                        new AlphaModifier(SHORT_DURATION * 2, 0, UNIT_ALPHA, EaseSineIn.getInstance()),
                        new ScaleModifier(SHORT_DURATION * 2, DOUBLE_SCALE * 3, MIN_SCALE, EaseSineIn.getInstance())
                ),
                new DelayModifier(SHORT_DURATION * 4),
                new AlphaModifier(HALF_DURATION, UNIT_ALPHA, 0)
        ));
        attachChild(banner);
        // The overlay fades in over 0.3 s while the banner animates in.
        fadeInOverlay();
    }

    private void initLives() {
        // Board-local position (90, 125); the tile shown is chosen by setLives.
        lives = SpriteFactory.createTiledSprite(MIN_SCALE * 90, MIN_SCALE * 125, GameContext.resourceManager.heart);
        board.attachChild(lives);
        // Starts at six lives, which setLives maps to tile 1.
        setLives(6);
    }

    private void initBoard() {
        board = SpriteFactory.createSprite(0, 0, GameContext.resourceManager.hud);
        // Bottom-aligns the board: for example, an image 176 high sits at y 304.
        board.setY(480.0f - board.getHeight());
        attachChild(board);

        // Shop icon
        shopIcon = SpriteFactory.createSprite(MIN_SCALE * -4, MIN_SCALE * 134, GameContext.resourceManager.hudChangeWeapon);
        // Rocks endlessly between -30 and 30 degrees, five seconds each way.
        shopIcon.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(
                        new RotationModifier(MIN_SCALE * 5, MIN_SCALE * -30, MIN_SCALE * 30),
                        new RotationModifier(MIN_SCALE * 5, MIN_SCALE * 30, MIN_SCALE * -30)
                )
        ));
        board.attachChild(shopIcon);

        // Glow effect
        glow = SpriteFactory.createSprite(0, 0, GameContext.resourceManager.newBadge);
        // Pulses alpha 1 -> 0.3 -> 1, one second each way, also while hidden.
        glow.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(
                        new AlphaModifier(UNIT_ALPHA, UNIT_ALPHA, UNIT_ALPHA * 0.3f, EaseSineInOut.getInstance()),
                        new AlphaModifier(UNIT_ALPHA, UNIT_ALPHA * 0.3f, UNIT_ALPHA, EaseSineInOut.getInstance())
                )
        ));
        // Hidden until setGlow finds an affordable shop item.
        glow.setVisible(false);
        // Child of the shop icon, so the glow rotates with it.
        shopIcon.attachChild(glow);

        // Pause icon
        pauseIcon = SpriteFactory.createSprite(MIN_SCALE * 672, MIN_SCALE * 134, GameContext.resourceManager.hudPause);
        // Same endless rocking as the shop icon.
        pauseIcon.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(
                        new RotationModifier(MIN_SCALE * 5, MIN_SCALE * -30, MIN_SCALE * 30),
                        new RotationModifier(MIN_SCALE * 5, MIN_SCALE * 30, MIN_SCALE * -30)
                )
        ));
        board.attachChild(pauseIcon);
    }

    private void flashSlot(final TouchRectangle slot) {
        // Cuts the pressed-key artwork from the hudTouch texture at the slot's own board
        // coordinates, so that texture has to hold each key's image at the same pixels the key
        // occupies on the board.
        TextureRegion flashRegion = new TextureRegion(
                GameContext.resourceManager.hudTouch.getTexture(),
                slot.getX(), slot.getY(), slot.getWidth(), slot.getHeight()
        );
        final Sprite flash = SpriteFactory.createSprite(slot.getX(), slot.getY(), flashRegion);
        // Fades from opaque to clear over 0.5 s; SpriteRemoveListener then acts on the sprite.
        flash.registerEntityModifier(new AlphaModifier(
                HALF_DURATION, UNIT_ALPHA, 0, new SpriteRemoveListener(flash),
                EaseSineIn.getInstance()
        ));
        // Attached to the board so its position matches the slot's board-local coordinates.
        board.attachChild(flash);
    }

    private void initAnswerText() {
        // Capacity 6 characters; MAX_ANSWER needs only 5.
        answerText = new Text(0, 0, GameContext.bitmapFont, "99999", 6,
                SpriteFactory.getVertexBufferObjectManager());
        GameContext.setAlphaBlend(answerText);
        board.attachChild(answerText);
        // Centres and scales the initial 0.
        setAnswer(0);
    }

    /** Creates the top bar with its sliding marker. */
    private void initTopBar() {
        // Top-left at (475, 15).
        topBar = SpriteFactory.createSprite(MIN_SCALE * (639 - 164), MIN_SCALE * 15, GameContext.resourceManager.progressBar);
        attachChild(topBar);

        slider = SpriteFactory.createSprite(0, 0, GameContext.resourceManager.progressIcon);
        // Vertically centred within the bar; the slider is the bar's child, so its x is bar-local.
        slider.setY((topBar.getHeight() - slider.getHeight()) / 2);

        // Starts a move toward x = -slider width / 2, centring the slider on the bar's left end.
        moveSlider(0);
        topBar.attachChild(slider);
    }

    /** Creates the counter indicator below the top bar. */
    private void initCounter() {
        counterBg = SpriteFactory.createSprite(0, 0, GameContext.resourceManager.scoreBoard);
        // Centred horizontally under the top bar; ANSWER_TEXT_HEIGHT is reused here as the y offset
        // of 40.
        counterBg.setPosition(
                topBar.getX() + (topBar.getWidth() - counterBg.getWidth()) / 2,
                ANSWER_TEXT_HEIGHT
        );
        attachChild(counterBg);

        counterText = new Text(0, 0, GameContext.bitmapFont, "000000",
                SpriteFactory.getVertexBufferObjectManager());
        // Positions and fits the initial 0 and starts one pulse.
        setCounter(0);
        counterBg.attachChild(counterText);
    }

    /** Creates the touch areas on the board: four buttons and the digit keypad. */
    private void initSlots() {
        slots = new LinkedList<>();

        // Buttons along the bottom of the board
        TouchRectangle slot = new TouchRectangle(0, MIN_SCALE * 120,
                MIN_SCALE * 64, MIN_SCALE * 56, SpriteFactory.getVertexBufferObjectManager());
        // SlotTouchListener forwards any touch on this left button to onShopTouched.
        slot.setListener(new SlotTouchListener(this, slot));
        board.attachChild(slot); slots.add(slot);

        slot = new TouchRectangle(MIN_SCALE * 653, MIN_SCALE * 122,
                MIN_SCALE * 67, MIN_SCALE * 54, SpriteFactory.getVertexBufferObjectManager());
        slot.setListener(new RightSlotListener(this, slot));
        board.attachChild(slot); slots.add(slot);

        slot = new TouchRectangle(MIN_SCALE * 170, MIN_SCALE * 121,
                MIN_SCALE * 108, MIN_SCALE * 55, SpriteFactory.getVertexBufferObjectManager());
        slot.setListener(new CenterLeftSlotListener(this, slot));
        board.attachChild(slot); slots.add(slot);

        slot = new TouchRectangle(MIN_SCALE * 428, MIN_SCALE * 120,
                MIN_SCALE * 116, MIN_SCALE * 56, SpriteFactory.getVertexBufferObjectManager());
        slot.setListener(new CenterRightSlotListener(this, slot));
        board.attachChild(slot); slots.add(slot);

        // Digit keys -> indices 0-9
        for (int i = 0; i < SLOT_POSITIONS.length; i++) {
            PointF p = SLOT_POSITIONS[i];
            TouchRectangle digitKey = new TouchRectangle(
                    MIN_SCALE * p.x, MIN_SCALE * p.y,
                    MIN_SCALE * SLOT_SIZE.x, MIN_SCALE * SLOT_SIZE.y,
                    SpriteFactory.getVertexBufferObjectManager()
            );
            // The index is the digit's value, which onDigitTouched appends to the answer.
            digitKey.index = i;
            digitKey.setListener(new DigitSlotListener(this, digitKey));
            board.attachChild(digitKey); slots.add(digitKey);
        }
    }

    /**
     * Called by BannerListener and RunnableListener; fades from opaque to clear over 0.3 s, after
     * which OverlayFadeListener hides the overlay.
     */
    final void fadeOutOverlay() {
        overlay.registerEntityModifier(new AlphaModifier(
                FADE_TIME, UNIT_ALPHA, 0, new OverlayFadeListener(this),
                EaseSineOut.getInstance()
        ));
    }

    private void fadeInOverlay() {
        // Reset to transparent first so the fade starts from zero even if a previous banner left
        // the overlay opaque.
        overlay.setAlpha(0);
        overlay.setVisible(true);
        overlay.registerEntityModifier(new AlphaModifier(
                FADE_TIME, 0, UNIT_ALPHA, EaseSineOut.getInstance()
        ));
    }

    public int getAnswer() { return answer; }

    /**
     * progress is a 0..1 fraction that puts the slider's centre at that share of the bar width.
     * Example: bar 200, slider 20, 0.5 gives x 90, so the centre is at 100.
     */
    public void moveSlider(float progress) {
        // Cancels any move still running so calls don't stack; the new move starts from wherever
        // the slider is now.
        slider.clearEntityModifiers();
        float targetX = MIN_SCALE * topBar.getWidth() * progress - slider.getWidth() / 2;
        slider.registerEntityModifier(new MoveXModifier(HALF_DURATION, slider.getX(), MIN_SCALE * targetX));
    }

    public void flashScreen(float r, float g, float b) {
        // AndEngine colour channels run 0..1.
        flashOverlay.setColor(r, g, b);
        flashOverlay.setAlpha(UNIT_ALPHA);
        flashOverlay.setVisible(true);
        // Clearing first removes an earlier flash's fade, so its FlashHideListener cannot hide
        // this new flash partway through.
        flashOverlay.clearEntityModifiers();
        // Fades to clear over 1.3 s (0.5 x 2.6), then FlashHideListener hides it.
        flashOverlay.registerEntityModifier(new AlphaModifier(
                SHORT_DURATION * 2.6f, UNIT_ALPHA, 0, new FlashHideListener(this),
                EaseSineIn.getInstance()
        ));
    }

    public void setAnswer(int newAnswer) {
        answer = newAnswer;
        answerText.setText(String.valueOf(newAnswer));
        // Centres the unscaled text in the 144x50 box at (284, 113) on the board.
        answerText.setPosition(
                ANSWER_BOUNDS.left + (ANSWER_BOUNDS.width() - answerText.getWidth()) / 2,
                ANSWER_BOUNDS.top + (ANSWER_BOUNDS.height() - answerText.getHeight()) / 2
        );
        // Scales so the drawn height is 40; for example, text 20 high gets scale 2.
        answerText.setScale(ANSWER_TEXT_HEIGHT / answerText.getHeight());
    }

    public void playIntro(int level, final Runnable onComplete) {
        // level is used directly as the tile index, so it has to lie within the start-banner tile
        // count.
        final TiledSprite banner = SpriteFactory.createTiledSprite(MIN_SCALE * 0, MIN_SCALE * 0,
                GameContext.resourceManager.bannerStart.deepCopy());
        banner.setScale(1.5f);
        // Starts left of the screen by its scaled width, vertically centred by unscaled height.
        banner.setPosition(MIN_SCALE * -banner.getWidthScaled(), (480.0f - banner.getHeight()) / 2);
        banner.setCurrentTileIndex(level);

        // Stages: slide to horizontal centre in 0.75 s, hold 1.5 s, then over 1.5 s rise to y 20
        // while shrinking from 1.5 to 0.8. RunnableListener fires at the start of that last stage,
        // fading the overlay and posting onComplete.
        banner.registerEntityModifier(new SequenceEntityModifier(
                new IdleListener(),
                new MoveXModifier(SHORT_DURATION * 1.5f, banner.getX(),
                        (720.0f - banner.getWidth()) / 2),
                new DelayModifier(SHORT_DURATION * 3),
                new ParallelEntityModifier(
                        new RunnableListener(this, onComplete),
                        new MoveModifier(SHORT_DURATION * 3,
                                (720.0f - banner.getWidth()) / 2,
                                (720.0f - banner.getWidth()) / 2,
                                banner.getY(), MIN_SCALE * 20,
                                EaseSineOut.getInstance()),
                        new ScaleModifier(SHORT_DURATION * 3, banner.getScaleX(), MIN_SCALE * 0.8f)
                )
        ));
        attachChild(banner);
        fadeInOverlay();
    }

    protected void onShopTouched(TouchRectangle slot) {
        flashSlot(slot);
        // The flash happens whether or not a listener is set.
        if (listener != null) listener.onShopPressed(this);
    }

    public void setListener(Listener listener) { this.listener = listener; }

    public void setGlow(WeaponShopPanel shop) {
        // Shown only when the given shop reports an affordable item, hidden otherwise.
        glow.setVisible(shop.hasAffordableItem());
    }

    /** Plays the entrance animation: top bar shrinks away, then the banner appears. */
    public void playEntrance(boolean isBossWave) {
        // Waits 0.5 s, then bounces the bar's scale from 1 to 0 over 2 s; the banner below starts
        // at once, not after the delay.
        topBar.registerEntityModifier(new SequenceEntityModifier(
                new DelayModifier(ENTRANCE_DELAY),
                new ScaleModifier(DOUBLE_SCALE, BASE_SCALE, 0, EaseBounceIn.getInstance())
        ));
        showBanner(isBossWave);
    }

    public void registerSlots() {
        // Uses whatever scene GameContext.currentScene holds at call time; unregisterSlots removes
        // the slots from the scene it holds then.
        for (TouchRectangle slot : slots) {
            GameContext.currentScene.registerTouchArea(slot);
        }
    }

    /** Updates lives indicator (tile 0 when none remain, pulses when two or fewer remain). */
    public void setLives(int remaining) {
        if (remaining > 0) {
            // Tile 7 - remaining: six lives give tile 1, one life gives tile 6; zero or fewer give
            // tile 0.
            lives.setCurrentTileIndex(6 - remaining + 1);
        } else {
            lives.setCurrentTileIndex(0);
        }
        // Stops any earlier pulse and restores full alpha, so rising above two lives leaves the
        // hearts steady and opaque.
        lives.clearEntityModifiers();
        lives.setAlpha(UNIT_ALPHA);
        // Two or fewer, zero included: loops alpha 1 -> 0.3 -> 1, two seconds each way.
        if (remaining <= 2) {
            lives.registerEntityModifier(new LoopEntityModifier(
                    new SequenceEntityModifier(
                            new AlphaModifier(2, UNIT_ALPHA, UNIT_ALPHA * 0.3f, EaseSineInOut.getInstance()),
                            new AlphaModifier(2, UNIT_ALPHA * 0.3f, UNIT_ALPHA, EaseSineInOut.getInstance())
                    )
            ));
        }
    }

    protected void onClearTouched(TouchRectangle slot) {
        flashSlot(slot);
        // Resets the typed number to 0.
        setAnswer(0);
    }

    public void pulseCombo() {
        // Reads the current y, scale and colour at call time: over 1 s it turns red, rises 60 and
        // doubles in size, holds 1 s, then shrinks to 0 in 1 s; HideOnFinishListener hides it at
        // the end.
        comboText.registerEntityModifier(new SequenceEntityModifier(
                new HideOnFinishListener(),
                new ParallelEntityModifier(
                        new ColorModifier(UNIT_ALPHA, comboText.getColor(), new Color(UNIT_ALPHA, 0, 0)),
                        new MoveYModifier(UNIT_ALPHA, comboText.getY(), comboText.getY() - COMBO_RISE),
                        new ScaleModifier(UNIT_ALPHA, comboText.getScaleX(), comboText.getScaleX() * DOUBLE_SCALE)
                ),
                new DelayModifier(UNIT_ALPHA),
                new ScaleModifier(UNIT_ALPHA, comboText.getScaleX() * DOUBLE_SCALE, 0, EaseBackIn.getInstance())
        ));
    }

    /** Updates the counter text with a pulse animation. */
    public void setCounter(int totalScore) {
        counterText.setText(String.valueOf(totalScore));
        // Fits the text in the 96x18 box using the smaller ratio; for example, text 60x20 gives
        // min(1.6, 0.9) = 0.9, so the height decides.
        counterText.setScale(Math.min(
                COUNTER_BOUNDS.width() / counterText.getWidth(),
                COUNTER_BOUNDS.height() / counterText.getHeight()
        ));
        // Centring uses the unscaled size.
        counterText.setPosition(
                COUNTER_BOUNDS.left + (COUNTER_BOUNDS.width() - counterText.getWidth()) / 2,
                COUNTER_BOUNDS.top + (COUNTER_BOUNDS.height() - counterText.getHeight()) / 2
        );
        // Pulses to 1.3 times the fitted scale and back, 0.5 s each way; the scale is read now, so
        // the pulse returns to the fitted value.
        counterText.registerEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(HALF_DURATION, counterText.getScaleX(), counterText.getScaleX() * PULSE_SCALE),
                new ScaleModifier(HALF_DURATION, counterText.getScaleX() * PULSE_SCALE, counterText.getScaleX())
        ));
    }

    protected void onFireTouched(TouchRectangle slot) {
        flashSlot(slot);
        if (listener != null) listener.onFirePressed(this);
    }

    public void unregisterSlots() {
        for (TouchRectangle slot : slots) {
            GameContext.currentScene.unregisterTouchArea(slot);
        }
    }

    /** Shows the combo multiplier text. */
    public void setCombo(int combo) {
        comboText.setText("x" + combo);
        comboText.setPosition(
                COMBO_BOUNDS.left + (COMBO_BOUNDS.width() - comboText.getWidth()) / 2,
                COMBO_BOUNDS.top + (COMBO_BOUNDS.height() - comboText.getHeight()) / 2
        );
        // Same fit as the counter; for example, a 50x20 label gives min(1.9, 1.65) = 1.65.
        comboText.setScale(Math.min(
                COMBO_BOUNDS.width() / comboText.getWidth(),
                COMBO_BOUNDS.height() / comboText.getHeight()
        ));
        // COMBO_RISE is also the rise pulseCombo uses.
        float raisedY = comboText.getY() - COMBO_RISE;
        final float restY = comboText.getY();
        final float enlargedScale = comboText.getScaleX() * DOUBLE_SCALE;
        final float restScale = comboText.getScaleX();
        // Jumps 60 up and to double size, then after a 1 s hold eases back to the fitted position
        // and scale over 1 s.
        comboText.setY(raisedY);
        comboText.setScale(enlargedScale);
        comboText.registerEntityModifier(new SequenceEntityModifier(
                new DelayModifier(UNIT_ALPHA),
                new ParallelEntityModifier(
                        new MoveYModifier(UNIT_ALPHA, raisedY, restY, EaseSineInOut.getInstance()),
                        new ScaleModifier(UNIT_ALPHA, enlargedScale, restScale, EaseSineInOut.getInstance())
                )
        ));
        // Made visible here; pulseCombo's HideOnFinishListener hides it again.
        comboText.setVisible(true);
    }

    protected void onDigitTouched(TouchRectangle slot) {
        flashSlot(slot);
        AudioManager.playSound(AudioManager.numpadClickSound);
        // Appends the digit. Example: answer 123 and key 4 give 1234. Since answer is at most 99999,
        // the multiply cannot overflow.
        int newAnswer = slot.index + (answer * 10);
        // A sixth digit is refused: 12345 then key 6 gives 123456 > 99999, so the answer stays
        // 12345 while the key still flashes and clicks.
        if (newAnswer <= MAX_ANSWER) {
            setAnswer(newAnswer);
        }
    }

    protected void onPauseTouched(TouchRectangle slot) {
        flashSlot(slot);
        // Reports onPausePressed only when a listener is set.
        if (listener != null) listener.onPausePressed(this);
    }

    /**
     * onShopPressed comes from onShopTouched, onFirePressed from onFireTouched, and onPausePressed
     * from onPauseTouched.
     */
    public interface Listener {
        void onShopPressed(GameHud hud);
        void onFirePressed(GameHud hud);
        void onPausePressed(GameHud hud);
    }

}
