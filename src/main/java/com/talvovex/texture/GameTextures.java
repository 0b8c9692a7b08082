/*
 * Holds every texture region the game draws as public fields and fills them from image assets.
 * loadAll runs four group loaders, and the gacon loader also fills the mummy arrays.
 * loadOnggiaTextures loads one more group on its own and then calls the given Ticker. Every loader
 * goes through the static TextureLoader methods, so TextureLoader.initialize must have run first.
 * A field stays null until the loader for its group has run, and a missing asset surfaces as a
 * RuntimeException thrown from TextureLoader.
 */
package com.talvovex.texture;

import com.talvovex.flow.effects.Ticker;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class GameTextures {
    public final static int ONE = 1;
    public final static int TRIPLE = 3;
    public final static int FOUR = 4, THREE = 3;

    /** TRAM */

    public ITextureRegion tramBackground;
    public ITextureRegion tramSubBackground;
    public TiledTextureRegion tramGun;
    public ITextureRegion tramMoney;

    /** FUCKVIN */
    public ITextureRegion[] fuckvinBackgrounds;
    public TiledTextureRegion buttonBig;
    public TiledTextureRegion buttonSmall;
    public TiledTextureRegion levelSelect;
    public TiledTextureRegion star;

    public ITextureRegion selectBackground;
    public ITextureRegion selectChangeBackground;
    public TiledTextureRegion selectTitle;
    public ITextureRegion buttonBack;

    public ITextureRegion about;

    public ITextureRegion settingBackground;
    public ITextureRegion settingSound;
    public ITextureRegion settingMusic;
    public ITextureRegion settingVolumeBlank;
    public ITextureRegion settingVolumeFill;

    public ITextureRegion exitButton;

    /**
     * Four tiled regions, index 0 to 3, from gfx/button0.png to gfx/button3.png; each sheet has
     * its own grid, so code that picks frames must know which index it holds.
     */
    public TiledTextureRegion[] buttons;

    /** GACON */
    public ITextureRegion gaconBackground;
    public ITextureRegion chigiang;
    /**
     * Three regions from gfx/gacon/cloud0.png, cloud1.png and cloud2.png, in that index order.
     */
    public ITextureRegion[] clouds;
    public ITextureRegion progressBar;
    public ITextureRegion progressIcon;
    public ITextureRegion hud;
    public ITextureRegion hudTouch;
    public ITextureRegion hudChangeWeapon;
    public ITextureRegion hudPause;
    /**
     * Two regions, gfx/gacon/tree0.png and tree1.png.
     */
    public ITextureRegion[] trees;
    public ITextureRegion expressionBoard;
    public ITextureRegion scoreBoard;
    public TiledTextureRegion heart;
    public TiledTextureRegion gun;
    public TiledTextureRegion projectile;
    public TiledTextureRegion bannerStart;
    public ITextureRegion bannerFinal;
    public ITextureRegion bannerBoss;
    public ITextureRegion bannerBackground;
    public ITextureRegion blurVision;
    public ITextureRegion newBadge;

    public ITextureRegion pauseBackground;
    /**
     * Four regions, gfx/gacon/pause_button0.png to pause_button3.png, index matching the file
     * number.
     */
    public ITextureRegion[] pauseButtons;

    public ITextureRegion diagVictory;
    public ITextureRegion diagFail;

    public TiledTextureRegion levelButtons;
    public TiledTextureRegion levelStars;
    public TiledTextureRegion textLevel;

    public ITextureRegion fog;
    public TiledTextureRegion backgroundFire;

    /**
     * Indexed by mummy kind 0 to 3, filled by loadMummyTextures; mummyMoving uses the same
     * indexing.
     */
    public TiledTextureRegion[] mummyAppear;
    public TiledTextureRegion[] mummyMoving;
    /**
     * The first index is the mummy kind 0 to 3 and the second picks one of four destroy sheets for
     * that kind, so 16 regions, each from its own file.
     */
    public TiledTextureRegion[][] mummyDestroy;

    public TiledTextureRegion[] pendingTiledRegions;
    public TiledTextureRegion[][] pendingTiledRegionGrid;
    public TiledTextureRegion[] pendingTiledRegionList;

    /** ONGGIA TEXTURE */

    public TiledTextureRegion onggiaBar;
    public TiledTextureRegion onggiaMummy;
    public ITextureRegion onggiaTopmost;

    /**
     * Only gaconBackground goes through loadAtlasFromAsset, which sizes an atlas to the image;
     * every other region here gets a BitmapTexture of its own. It ends by loading the mummy
     * arrays, so calling this loader alone also fills them.
     */
    private void loadGaconTextures() {
        gaconBackground = TextureLoader
                .loadAtlasFromAsset("gfx/gacon/background0.png");
        chigiang = TextureLoader.loadTexture("gfx/gacon/chigiang.png");
        clouds = TextureLoader.loadTextures("gfx/gacon/cloud", 3);
        progressBar = TextureLoader.loadTexture("gfx/gacon/progress_bar.png");
        progressIcon = TextureLoader
                .loadTexture("gfx/gacon/progress_icon.png");
        hud = TextureLoader.loadTexture("gfx/gacon/hud.png");
        hudTouch = TextureLoader.loadTexture("gfx/gacon/hud_touch.png");
        hudChangeWeapon = TextureLoader
                .loadTexture("gfx/gacon/hud_changeweapon.png");
        hudPause = TextureLoader.loadTexture("gfx/gacon/hud_pause.png");
        trees = TextureLoader.loadTextures("gfx/gacon/tree", 2);
        expressionBoard = TextureLoader
                .loadTexture("gfx/gacon/expressionboard.png");
        scoreBoard = TextureLoader.loadTexture("gfx/gacon/scoreboard.png");
        // Tiled arguments are columns then rows: heart is split 3 by 3 into nine frames, and
        // projectile below is split 6 by 5 into thirty.
        heart = TextureLoader.loadTiledTexture("gfx/gacon/heart.png", 3, 3);
        gun = TextureLoader.loadTiledTexture("gfx/gacon/gun.png", 2, 2);
        projectile = TextureLoader.loadTiledTexture(
                "gfx/gacon/projectile.png", 6, 5);
        // One column by ten rows, so each frame spans the full image width and a tenth of its
        // height.
        bannerStart = TextureLoader.loadTiledTexture(
                "gfx/gacon/banner_start.png", 1, 10);
        bannerFinal = TextureLoader.loadTexture("gfx/gacon/banner_final.png");
        bannerBoss = TextureLoader.loadTexture("gfx/gacon/banner_boss.png");
        bannerBackground = TextureLoader
                .loadTexture("gfx/gacon/banner_background.png");
        blurVision = TextureLoader.loadTexture("gfx/gacon/blurvision.png");
        pauseBackground = TextureLoader
                .loadTexture("gfx/gacon/pause_background.png");
        pauseButtons = TextureLoader.loadTextures("gfx/gacon/pause_button", 4);
        diagVictory = TextureLoader.loadTexture("gfx/gacon/diagvictory.png");
        diagFail = TextureLoader.loadTexture("gfx/gacon/diagfail.png");
        // levelButtons and levelStars use the same 2 by 3 grid, six frames each; textLevel below
        // is one column of five rows.
        levelButtons = TextureLoader.loadTiledTexture(
                "gfx/gacon/levelbutton.png", 2, 3);
        levelStars = TextureLoader.loadTiledTexture("gfx/gacon/levelstar.png",
                2, 3);
        textLevel = TextureLoader
                .loadTiledTexture("gfx/gacon/textlevel.png", 1, 5);
        fog = TextureLoader.loadTexture("gfx/gacon/fog.png");
        backgroundFire = TextureLoader.loadTiledTexture(
                "gfx/gacon/background1_fire.png", 2, 2);
        newBadge = TextureLoader.loadTexture("gfx/gacon/new.png");

        // Must stay here or be called elsewhere before any mummy sprite is built, since the mummy
        // arrays are null until it runs.
        loadMummyTextures();
    }

    /**
     * Five backgrounds, gfx/fuckvin/background0.png to background4.png; the tiled sheets are split
     * columns by rows as elsewhere, e.g. button_small.png 5 by 4 into twenty frames.
     */
    private void loadFuckvinTextures() {
        fuckvinBackgrounds = TextureLoader.loadTextures("gfx/fuckvin/background", 5);
        buttonBig = TextureLoader.loadTiledTexture("gfx/fuckvin/button_big.png", 4, 4);
        buttonSmall = TextureLoader.loadTiledTexture("gfx/fuckvin/button_small.png", 5, 4);

        selectBackground = TextureLoader.loadTexture("gfx/fuckvin/select_background.png");
        selectChangeBackground = TextureLoader.loadTexture("gfx/fuckvin/select_changebackground.png");
        selectTitle = TextureLoader.loadTiledTexture("gfx/fuckvin/select_title.png", 1, 2);
        buttonBack = TextureLoader.loadTexture("gfx/fuckvin/button_back.png");
        // Five columns by two rows gives ten frames.
        levelSelect = TextureLoader.loadTiledTexture("gfx/fuckvin/level.png", 5, 2);
        star = TextureLoader.loadTiledTexture("gfx/fuckvin/star.png", 1, 5);

        about = TextureLoader.loadTexture("gfx/fuckvin/about.png");

        settingBackground = TextureLoader.loadTexture("gfx/fuckvin/setting_background.png");
        settingMusic = TextureLoader.loadTexture("gfx/fuckvin/setting_music.png");
        settingSound = TextureLoader.loadTexture("gfx/fuckvin/setting_sound.png");
        settingVolumeBlank = TextureLoader.loadTexture("gfx/fuckvin/setting_volume_blank.png");
        settingVolumeFill = TextureLoader.loadTexture("gfx/fuckvin/setting_volume_fill.png");

        exitButton = TextureLoader.loadTexture("gfx/fuckvin/exit.png");
    }

    /**
     * A new array is created on each call, so code still holding an earlier array keeps the old
     * regions.
     */
    private void loadButtonTextures() {
        buttons = new TiledTextureRegion[4];
        buttons[0] = TextureLoader.loadTiledTexture("gfx/button0.png", 2, 2);
        buttons[1] = TextureLoader.loadTiledTexture("gfx/button1.png", 4, 3);
        buttons[2] = TextureLoader.loadTiledTexture("gfx/button2.png", 2, 3);
        buttons[3] = TextureLoader.loadTiledTexture("gfx/button3.png", 4, 2);
    }

    /**
     * The three arrays are sized for four kinds; each file is loaded into a new texture, so
     * calling this twice loads every sheet again.
     */
    private void loadMummyTextures() {
        mummyAppear = new TiledTextureRegion[4];
        mummyMoving = new TiledTextureRegion[4];
        mummyDestroy = new TiledTextureRegion[4][4];

        // Slots 0-2 hold the regular mummies, slot 3 the boss
        for (int i = 0; i < 3; ++i) {
            // Regular kinds take their number in the file name, e.g. i = 1 loads
            // gfx/gacon/mummy/mummy_appear1.png; appear and destroy sheets are 3 by 3, moving
            // sheets 5 columns by 1 row.
            mummyAppear[i] = TextureLoader.loadTiledTexture("gfx/gacon/mummy/mummy_appear" + i + ".png", 3, 3);
            mummyMoving[i] = TextureLoader.loadTiledTexture("gfx/gacon/mummy/mummy_moving" + i + ".png", 5, 1);
            // Four destroy sheets per kind, named with kind then sheet index, e.g. i = 2, j = 3
            // loads mummy_destroy2_3.png.
            for (int j = 0; j < 4; ++j)
                mummyDestroy[i][j] = TextureLoader.loadTiledTexture("gfx/gacon/mummy/mummy_destroy" + i + "_" + j + ".png", 3, 3);
        }

        // Runs once, with i = 0 loading the boss_*0 files into slot 3; raising the bound above 1
        // would index past the four-slot arrays unless they are enlarged too.
        for (int i = 0; i < 1; ++i) {
            mummyAppear[i + 3] = TextureLoader.loadTiledTexture("gfx/gacon/mummy/boss_appear" + i + ".png", 3, 3);
            mummyMoving[i + 3] = TextureLoader.loadTiledTexture("gfx/gacon/mummy/boss_moving" + i + ".png", 5, 1);
            for (int j = 0; j < 4; ++j)
                mummyDestroy[i + 3][j] = TextureLoader.loadTiledTexture("gfx/gacon/mummy/boss_destroy" + i + "_" + j + ".png", 3, 3);
        }
    }

    private void loadTramTextures() {
        tramBackground = TextureLoader
                .loadTexture("gfx/tramtrantrui/background.png");
        // Two columns by four rows gives eight gun frames.
        tramGun = TextureLoader.loadTiledTexture(
                "gfx/tramtrantrui/gun.png", 2, 4);
        tramMoney = TextureLoader.loadTexture("gfx/tramtrantrui/money.png");
        tramSubBackground = TextureLoader
                .loadTexture("gfx/tramtrantrui/subbackground.png");
    }

    public TiledTextureRegion findTiledRegion(int pid) {
        return null;
    }

    public TiledTextureRegion findTiledRegionAt(int pid) {
        return null;
    }

    public ITextureRegion findTextureRegion(int pid) {
        return null;
    }

    /**
     * The groups write disjoint fields, so the order matters only when a load fails: the exception
     * stops the method and every later group stays unloaded.
     */
    public void loadAll() {
        loadGaconTextures();
        loadTramTextures();
        loadFuckvinTextures();
        loadButtonTextures();
    }

    /**
     * Not called by loadAll, so the onggia fields stay null until this runs. ticker must not be
     * null, and its two tick calls come only after all three regions are loaded.
     */
    public void loadOnggiaTextures(Ticker ticker) {
        onggiaBar = TextureLoader.loadTiledTexture("gfx/onggia/bar.png", 3, 2);
        onggiaMummy = TextureLoader.loadTiledTexture("gfx/onggia/mummy.png", 5, 1);
        onggiaTopmost = TextureLoader.loadTexture("gfx/onggia/topmost.png");

        ticker.tick(1.0F);
        ticker.tick();
    }
}
