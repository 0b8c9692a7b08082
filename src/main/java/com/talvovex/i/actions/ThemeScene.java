package com.talvovex.i.actions;

import com.talvovex.util.GameContext;
import com.talvovex.util.GamePrefs;
import com.talvovex.stage.PingPongSprite;
import com.talvovex.stage.ScrollingBackground;
import com.talvovex.texture.SpriteFactory;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

/**
 * Background for the menu screens; its children are thrown away and rebuilt whenever the stored
 * theme changes.
 */
public class ThemeScene extends Entity {
    /**
     * Number of themes onNextTheme cycles through; rebuild only builds themes 0 and 1.
     */
    public static final int THEME_COUNT = 2;

    private static final float SWAY_DURATION = 1.5f;
    private static final float SWAY_ANGLE = 15f;
    private static final int SPRITE_COUNT = 5;

    public ThemeScene() {
        rebuild();
    }

    /**
     * Reloads the shared background atlas with the image for this theme.
     */
    private void loadBackground(int theme) {
        BitmapTextureAtlas tex = (BitmapTextureAtlas) GameContext.resourceManager.gaconBackground.getTexture();
        // Sources are cleared first so the new image replaces the old one at (0,0) instead of
        // being added beside it.
        tex.clearTextureAtlasSources();
        
        BitmapTextureAtlasTextureRegionFactory
            .createFromAsset(tex,
                GameContext.activity.getApplicationContext(),
                "gfx/gacon/background" + theme + ".png", 0, 0);
    }

    private void buildClassicTheme() {
        attachChild(SpriteFactory.createDitheredSprite(0, 0, 720,
                480, GameContext.resourceManager.gaconBackground));

        // Ping pong sprite at top
        PingPongSprite cloud1 = new PingPongSprite(0, 0,
                GameContext.resourceManager.chigiang,
                SpriteFactory.getVertexBufferObjectManager());
        // Sways the top cloud from 0 to 15 degrees and back, 3 seconds per cycle, forever.
        cloud1.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(new RotationModifier(SWAY_DURATION,
                        0f, SWAY_ANGLE), new RotationModifier(SWAY_DURATION,
                        SWAY_ANGLE, 0f))));
        // The path runs 360 pixels past each edge of the 720-wide screen, so the cloud is fully
        // off screen before it turns.
        cloud1.setPath(-360, 25, 1080, 25);
        cloud1.configure(15, 10, 5);
        attachChild(cloud1);

        int x = 0;
        PingPongSprite[] clouds = new PingPongSprite[15];
        // 3 cloud textures times 5 copies fill the 15 slots, with x running 0 to 14.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 5; j++) {
                clouds[x] = new PingPongSprite(720, 0,
                        GameContext.resourceManager.clouds[i].deepCopy(),
                        SpriteFactory.getVertexBufferObjectManager());
                GameContext.setAdditiveBlend(clouds[x]);
                // Random height in the top 100 pixels and a random direction for each cloud.
                float y = GameContext.randomFloat(0, 100);
                if (GameContext.random.nextBoolean())
                    clouds[x].setPath(-360, y, 1080, y);
                else
                    clouds[x].setPath(1080, y, -360, y);
                clouds[x].configure(GameContext.randomFloat(30, 20), 3, 10);
                // nextFloat is above 0.7 about 30% of the time, so roughly that share of clouds
                // start stopped.
                if (GameContext.random.nextFloat() > 0.7f)
                    clouds[x].stop();
                attachChild(clouds[x]);
                x++;
            }
        }

        // Background Scroll
        Sprite fog = SpriteFactory.createSprite(0, 155,
                GameContext.resourceManager.fog.deepCopy());
        ScrollingBackground bg = new ScrollingBackground(fog);
        bg.setScrollSpeed(10);
        attachChild(bg);

        // Background Scroll
        Sprite fog2 = SpriteFactory.createSprite(0, 155,
                GameContext.resourceManager.fog.deepCopy());
        fog2.setFlippedHorizontal(true);
        ScrollingBackground bg2 = new ScrollingBackground(fog2);
        // Negative speed and a different size from bg's 10, so the flipped copy does not move in
        // step with the first fog.
        bg2.setScrollSpeed(-12);
        attachChild(bg2);

        // Trees at both edges
        Sprite[] trees = new Sprite[2];
        trees[0] = SpriteFactory.createSprite(0, 0,
                GameContext.resourceManager.trees[0]);
        attachChild(trees[0]);
        trees[1] = SpriteFactory.createSprite(0, 0,
                GameContext.resourceManager.trees[1]);
        // Right-aligns the second tree against the 720-pixel width.
        trees[1].setX(720 - trees[1].getWidth());
        attachChild(trees[1]);
    }

    private void buildAnimatedTheme() {
        attachChild(SpriteFactory.createDitheredSprite(0, 0, 720,
                480, GameContext.resourceManager.gaconBackground));

        AnimatedSprite[] fires = new AnimatedSprite[SPRITE_COUNT];
        for (int i = 0; i < fires.length; i++) {
            fires[i] = SpriteFactory.createAnimatedSprite(0, 0,
                    GameContext.resourceManager.backgroundFire.deepCopy());
            // Only the first three fires, the row at y -20, shrink to 80%; scaling about the
            // bottom centre keeps their base in place.
            if (i < 3) {
                fires[i].setScaleCenter(fires[i].getWidth() / 2,
                        fires[i].getHeight());
                fires[i].setScale(0.8f);
            }
            fires[i].animate(120);
            attachChild(fires[i]);
        }
        fires[0].setPosition(167, -20);
        fires[1].setPosition(345, -20);
        fires[2].setPosition(520, -20);
        fires[3].setPosition(254, 105);
        fires[4].setPosition(438, 105);

    }

    /**
     * Holds the engine lock so the update thread does not walk the children while they are being
     * removed.
     */
    private void detachChildrenSafely() {
        Engine.EngineLock lock = GameContext.engine.getEngineLock();
        lock.lock();
        detachChildren();
        lock.unlock();
    }

    /**
     * The tile follows the stored background, so call this after the theme is set; rebuild removes
     * the title, so add it again after each rebuild.
     */
    public void addTitleSprite() {
        final TiledSprite title = SpriteFactory.createTiledSprite(0, 85,
                GameContext.resourceManager.selectTitle);
        title.setX((720 - title.getWidth()) / 2);
        title.setCurrentTileIndex(GamePrefs.getSelectedBackground());

        attachChild(title);
    }

    /**
     * The theme is stored before rebuild because rebuild reads it back from the prefs.
     */
    public void setThemeAndRebuild(int theme) {
        GamePrefs.setSelectedBackground(theme);
        rebuild();
    }

    /**
     * Order matters: remove the children, reload the atlas, then build. A theme other than 0 or 1
     * loads the image but attaches nothing.
     */
    public void rebuild() {
        detachChildrenSafely();

        int theme = GamePrefs.getSelectedBackground();

        loadBackground(theme);

        if (theme == 0)
            buildClassicTheme();
        else if (theme == 1)
            buildAnimatedTheme();
    }
}
