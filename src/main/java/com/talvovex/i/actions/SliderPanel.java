/*
 * Two tracks, each with a fill sprite cut to its thumb's position and a draggable thumb. The thumb
 * classes feed touch x values into moveMusicThumb and moveSoundThumb and call saveSettings on
 * release. showWithSettings turns the stored volumes into thumb positions before growing the panel
 * in, and hide shrinks it away, after which SliderHideListener runs the stored callback. Thumb x
 * is set only by the move methods, so the get value methods read back the last move.
 */
package com.talvovex.i.actions;

import com.talvovex.util.GameContext;
import com.talvovex.util.GamePrefs;
import com.talvovex.texture.SpriteFactory;
import com.talvovex.entity.DitheredSprite;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBackOut;

/**
 * Settings panel with two sliders, the upper for music volume and the lower for sound volume,
 * each stored as 0 to 1.
 */
public class SliderPanel extends Entity {
    /**
     * Panel background; tracks and thumbs are all its children, so their x values share one
     * coordinate space.
     */
    private DitheredSprite root;
    private Sprite musicTrack;
    private Sprite soundTrack;
    /**
     * Fill sprites are children of their tracks at (0, 0), so they grow rightward from each
     * track's left end.
     */
    private SliderTrack musicFill;
    private SliderTrack soundFill;
    private Sprite musicThumb;
    private Sprite soundThumb;
    /**
     * Run once after the hide animation ends, then cleared by SliderHideListener.
     */
    Runnable callback;

    public SliderPanel() {
        setScaleCenter(360, 240);
        root = SpriteFactory.createDitheredSprite(0, 0,
                GameContext.resourceManager.settingBackground);
        attachChild(root);
        buildSliders();
    }

    /**
     * pX is clamped to [track x, track x + width], the thumb is centred on it and the fill is cut
     * to its distance from the track start. Example with the track at 186 and, say, 300 wide: pX
     * 100 clamps to 186 for fill 0, pX 261 gives fill 75.
     */
    final void moveMusicThumb(float pX) {
        // Force x into range
        if (pX < musicTrack.getX())
            pX = musicTrack.getX();
        else if (pX > musicTrack.getX() + musicTrack.getWidth())
            pX = musicTrack.getX() + musicTrack.getWidth();
        musicThumb.setX(pX - musicThumb.getWidth() / 2);
        musicFill.setTrackWidth(pX - musicTrack.getX());
    }

    /**
     * Same clamping and layout as moveMusicThumb, for the lower track.
     */
    final void moveSoundThumb(float pX) {
        // Force x into range
        if (pX < soundTrack.getX())
            pX = soundTrack.getX();
        else if (pX > soundTrack.getX() + soundTrack.getWidth())
            pX = soundTrack.getX() + soundTrack.getWidth();
        soundThumb.setX(pX - soundThumb.getWidth() / 2);
        soundFill.setTrackWidth(pX - soundTrack.getX());
    }

    /**
     * Fill sprite whose width can be cut without stretching its image, with alpha blending set in
     * both constructors; setTrackWidth rewrites its texture region, so each fill gets its own
     * deepCopy of the region.
     */
    protected class SliderTrack extends Sprite {
        public SliderTrack(float pX, float pY, float pWidth, float pHeight,
                ITextureRegion pTextureRegion,
                VertexBufferObjectManager pVertexBufferObjectManager) {
            super(pX, pY, pWidth, pHeight, pTextureRegion,
                    pVertexBufferObjectManager);

            GameContext.setAlphaBlend(this);
        }

        public SliderTrack(float pX, float pY, ITextureRegion pTextureRegion,
                VertexBufferObjectManager pVertexBufferObjectManager) {
            super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

            GameContext.setAlphaBlend(this);
        }

        /**
         * Shrinking both the region and the quad shows the left part of the image at its natural
         * scale instead of squeezing the whole image.
         */
        public void setTrackWidth(float pWidth) {
            // Change visible region
            getTextureRegion().setTextureWidth(pWidth);
            // Change vertices location
            setWidth(pWidth);
            // Apply the change to OpenGL ES
            this.onUpdateTextureCoordinates();
        }
    }

    /**
     * Thumbs start at x 0 and get their x from the first setMusicValue or setSoundValue call;
     * their y centres them on the track, track y + (track height - thumb height) / 2.
     */
    private void buildSliders() {
        musicTrack = SpriteFactory.createSprite(186, 174,
                GameContext.resourceManager.settingVolumeBlank.deepCopy());
        root.attachChild(musicTrack);
        musicFill = new SliderTrack(0, 0,
                GameContext.resourceManager.settingVolumeFill.deepCopy(),
                SpriteFactory.getVertexBufferObjectManager());
        musicTrack.attachChild(musicFill);
        // A sibling of the track attached after it, so the thumb is drawn above the track and its
        // fill.
        musicThumb = new LeftSliderThumb(this, 0, 0,
                GameContext.resourceManager.settingMusic,
                SpriteFactory.getVertexBufferObjectManager());
        musicThumb.setY(musicTrack.getY()
                + (musicTrack.getHeight() - musicThumb.getHeight()) / 2);

        root.attachChild(musicThumb);

        // Sits 76 below the music track at the same x.
        soundTrack = SpriteFactory.createSprite(186, 250,
                GameContext.resourceManager.settingVolumeBlank.deepCopy());
        root.attachChild(soundTrack);
        soundFill = new SliderTrack(0, 0,
                GameContext.resourceManager.settingVolumeFill.deepCopy(),
                SpriteFactory.getVertexBufferObjectManager());
        soundTrack.attachChild(soundFill);
        soundThumb = new RightSliderThumb(this, 0, 0,
                GameContext.resourceManager.settingSound,
                SpriteFactory.getVertexBufferObjectManager());
        soundThumb.setY(soundTrack.getY()
                + (soundTrack.getHeight() - soundThumb.getHeight()) / 2);
        root.attachChild(soundThumb);
    }

    /**
     * Saves each slider as its own volume, matching showWithSettings.
     */
    final void saveSettings() {
        GamePrefs.setSoundVolume(getSoundValue());
        GamePrefs.setMusicVolume(getMusicValue());
    }

    /**
     * Inverse of setMusicValue: the thumb centre's position along the track, 0 at the left end and
     * 1 at the right.
     */
    public float getMusicValue() {
        // Since the move methods centre the thumb on pX, this equals (pX - track x) / width: 75 /
        // 300 = 0.25 in the moveMusicThumb example.
        return (musicThumb.getX() + musicThumb.getWidth() / 2 - musicTrack.getX())
                / musicTrack.getWidth();
    }

    /**
     * value is a fraction from 0 to 1, not a coordinate; values outside that range are clamped by
     * moveMusicThumb.
     */
    public void setMusicValue(float value) {
        // Example: 0.25 on a 300-wide track at 186 puts the thumb centre at 261.
        moveMusicThumb(musicTrack.getX() + musicTrack.getWidth() * value);
    }

    /**
     * Stores the callback, clears GameContext.pendingTask and removes the thumbs from touch
     * handling before a 0.75 s shrink from scale 1 to 0.
     */
    public void hide(Runnable closeCallback) {
        this.callback = closeCallback;
        GameContext.pendingTask = null;
        unregisterTouchAreas();
        registerEntityModifier(new ScaleModifier(.75f, 1f, 0f,
                new SliderHideListener(this)));
    }

    /**
     * Sound counterpart of getMusicValue: 0 at the left end, 1 at the right.
     */
    public float getSoundValue() {
        return (soundThumb.getX() + soundThumb.getWidth() / 2 - soundTrack
                .getX())
                / soundTrack.getWidth();
    }

    public void setSoundValue(float value) {
        moveSoundThumb(soundTrack.getX() + soundTrack.getWidth() * value);
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    /**
     * Only the two thumbs take touches; the tracks and background do not.
     */
    public void registerTouchAreas() {
        GameContext.currentScene.registerTouchArea(soundThumb);
        GameContext.currentScene.registerTouchArea(musicThumb);
    }

    /**
     * Reuses the callback already stored by setCallback or an earlier hide.
     */
    public void close() {
        hide(callback);
    }

    /**
     * Thumbs are placed from the saved volumes before the panel turns visible, so they never show
     * at x 0; then touches are enabled and the panel grows from 0 to 1 over 0.75 s.
     */
    public void showWithSettings() {
        setSoundValue(GamePrefs.getSoundVolume());
        setMusicValue(GamePrefs.getMusicVolume());
        setScale(0f);
        setVisible(true);
        registerTouchAreas();
        registerEntityModifier(new ScaleModifier(.75f, 0f, 1f,
                EaseBackOut.getInstance()));
    }

    public void unregisterTouchAreas() {
        GameContext.currentScene.unregisterTouchArea(soundThumb);
        GameContext.currentScene.unregisterTouchArea(musicThumb);
    }
}
