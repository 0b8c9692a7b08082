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
 * Settings panel with two sliders, left for music volume and right for sound volume, each stored
 * as 0 to 1.
 */
public class SliderPanel extends Entity {
    private DitheredSprite root;
    private Sprite leftTrack;
    private Sprite rightTrack;
    private SliderTrack leftFill;
    private SliderTrack rightFill;
    private Sprite leftThumb;
    private Sprite rightThumb;
    Runnable callback;

    public SliderPanel() {
        setScaleCenter(360, 240);
        root = SpriteFactory.createDitheredSprite(0, 0,
                GameContext.resourceManager.settingBackground);
        attachChild(root);
        buildSliders();
    }

    /**
     * The thumb centre follows pX, clamped to the track, and the fill width is the distance from
     * the track start. With a track at x 186 and width 300, pX 336 gives a fill of 150, a value of
     * 0.5.
     */
    final void moveLeftThumb(float pX) {
        // Force x into range
        if (pX < leftTrack.getX())
            pX = leftTrack.getX();
        else if (pX > leftTrack.getX() + leftTrack.getWidth())
            pX = leftTrack.getX() + leftTrack.getWidth();
        // Offset by half the thumb width so the thumb's centre sits at pX.
        leftThumb.setX(pX - leftThumb.getWidth() / 2);
        leftFill.setTrackWidth(pX - leftTrack.getX());
    }

    final void moveRightThumb(float pX) {
        // Force x into range
        if (pX < rightTrack.getX())
            pX = rightTrack.getX();
        else if (pX > rightTrack.getX() + rightTrack.getWidth())
            pX = rightTrack.getX() + rightTrack.getWidth();
        rightThumb.setX(pX - rightThumb.getWidth() / 2);
        rightFill.setTrackWidth(pX - rightTrack.getX());
    }

    /**
     * A sprite whose visible width can shrink to show only part of its texture; it is drawn with
     * alpha blending.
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
         * The width is cut in both the texture region and the vertices, so the image is cropped
         * rather than squashed.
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
     * Each fill sits at (0,0) inside its track, so it starts at the track's left edge. Thumbs are
     * children of root, centred vertically on their tracks.
     */
    private void buildSliders() {
        leftTrack = SpriteFactory.createSprite(186, 174,
                GameContext.resourceManager.settingVolumeBlank.deepCopy());
        root.attachChild(leftTrack);
        leftFill = new SliderTrack(0, 0,
                GameContext.resourceManager.settingVolumeFill.deepCopy(),
                SpriteFactory.getVertexBufferObjectManager());
        leftTrack.attachChild(leftFill);
        leftThumb = new LeftSliderThumb(this, 0, 0,
                GameContext.resourceManager.settingMusic,
                SpriteFactory.getVertexBufferObjectManager());
        leftThumb.setY(leftTrack.getY()
                + (leftTrack.getHeight() - leftThumb.getHeight()) / 2);

        root.attachChild(leftThumb);

        rightTrack = SpriteFactory.createSprite(186, 250,
                GameContext.resourceManager.settingVolumeBlank.deepCopy());
        root.attachChild(rightTrack);
        rightFill = new SliderTrack(0, 0,
                GameContext.resourceManager.settingVolumeFill.deepCopy(),
                SpriteFactory.getVertexBufferObjectManager());
        rightTrack.attachChild(rightFill);
        rightThumb = new RightSliderThumb(this, 0, 0,
                GameContext.resourceManager.settingSound,
                SpriteFactory.getVertexBufferObjectManager());
        rightThumb.setY(rightTrack.getY()
                + (rightTrack.getHeight() - rightThumb.getHeight()) / 2);
        root.attachChild(rightThumb);
    }

    /**
     * Right slider is saved as sound and left as music, matching showWithSettings.
     */
    final void saveSettings() {
        GamePrefs.setSoundVolume(getRightValue());
        GamePrefs.setMusicVolume(getLeftValue());
    }

    /**
     * Inverse of setLeftValue: the thumb centre's position along the track, 0 at the left end and
     * 1 at the right.
     */
    public float getLeftValue() {
        return (leftThumb.getX() + leftThumb.getWidth() / 2 - leftTrack.getX())
                / leftTrack.getWidth();
    }

    /**
     * value is a fraction from 0 to 1, not a coordinate; values outside that range are clamped by
     * moveLeftThumb.
     */
    public void setLeftValue(float value) {
        moveLeftThumb(leftTrack.getX() + leftTrack.getWidth() * value);
    }

    /**
     * Touch areas are removed before the 0.75 s shrink, and the callback is posted when the shrink
     * ends.
     */
    public void hide(Runnable closeCallback) {
        this.callback = closeCallback;
        GameContext.pendingTask = null;
        unregisterTouchAreas();
        registerEntityModifier(new ScaleModifier(.75f, 1f, 0f,
                new SliderHideListener(this)));
    }

    public float getRightValue() {
        return (rightThumb.getX() + rightThumb.getWidth() / 2 - rightTrack
                .getX())
                / rightTrack.getWidth();
    }

    public void setRightValue(float value) {
        moveRightThumb(rightTrack.getX() + rightTrack.getWidth() * value);
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void registerTouchAreas() {
        GameContext.currentScene.registerTouchArea(rightThumb);
        GameContext.currentScene.registerTouchArea(leftThumb);
    }

    /**
     * Reuses the stored callback, which SliderHideListener clears after posting it.
     */
    public void close() {
        hide(callback);
    }

    /**
     * Sliders are set from the stored volumes before the pop-in, and touch areas are registered at
     * its start.
     */
    public void showWithSettings() {
        setRightValue(GamePrefs.getSoundVolume());
        setLeftValue(GamePrefs.getMusicVolume());
        setScale(0f);
        setVisible(true);
        registerTouchAreas();
        registerEntityModifier(new ScaleModifier(.75f, 0f, 1f,
                EaseBackOut.getInstance()));
    }

    public void unregisterTouchAreas() {
        GameContext.currentScene.unregisterTouchArea(rightThumb);
        GameContext.currentScene.unregisterTouchArea(leftThumb);
    }
}
