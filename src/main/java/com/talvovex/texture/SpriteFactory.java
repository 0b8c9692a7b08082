/*
 * Builds AndEngine sprites, buttons, rectangles and texts through static methods that all pass one
 * shared vertex buffer object manager held in a static field. setVertexBufferObjectManager must
 * run before any create method, since each constructor receives whatever the field holds at call
 * time. Most kinds come in two overloads: one with an explicit width and height, and one that
 * takes its size from the texture region.
 */
package com.talvovex.texture;

import com.talvovex.util.GameContext;
import com.talvovex.entity.ButtonSprite;
import com.talvovex.entity.DitheredSprite;
import com.talvovex.entity.TiledButtonSprite;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Static factory for AndEngine entities. Every create method builds its entity with the shared
 * vertexBufferObjectManager and sets its premultiplied-alpha blend before returning it.
 */
public class SpriteFactory {

    /**
     * Null until setVertexBufferObjectManager is called, so entities built before then get a null
     * manager; replacing it later affects only entities built afterwards.
     */
    private static VertexBufferObjectManager vertexBufferObjectManager;

    /**
     * The given width and height set the entity's size, so each frame is drawn stretched or
     * squeezed to it rather than at the tile's own size.
     */
    public static AnimatedSprite createAnimatedSprite(float pX, float pY,
            float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion) {

        AnimatedSprite sprite = new AnimatedSprite(pX, pY, pWidth, pHeight,
                pTiledTextureRegion, vertexBufferObjectManager);

        // The blend is set before the entity is returned, so callers never hold an entity from this
        // class that does not have it yet.
        GameContext.setPremultipliedAlphaBlend(sprite);
        return sprite;
    }

    /**
     * Without a size, the sprite takes the tiled region's size, which is that of one tile, not of
     * the whole sheet.
     */
    public static AnimatedSprite createAnimatedSprite(float pX, float pY,
            TiledTextureRegion pTiledTextureRegion) {

        AnimatedSprite sprite = new AnimatedSprite(pX, pY, pTiledTextureRegion,
                vertexBufferObjectManager);

        GameContext.setPremultipliedAlphaBlend(sprite);
        return sprite;
    }

    /**
     * ButtonSprite here is the game's own entity class, built with the same argument order as the
     * AndEngine ones.
     */
    public static ButtonSprite createButtonSprite(float pX, float pY, float pWidth,
            float pHeight, final ITextureRegion pTextureRegion) {

        ButtonSprite buttonSprite = new ButtonSprite(pX, pY, pWidth, pHeight,
                pTextureRegion, vertexBufferObjectManager);

        GameContext.setPremultipliedAlphaBlend(buttonSprite);
        return buttonSprite;
    }

    /**
     * Size comes from the region, as in the other overloads without width and height.
     */
    public static ButtonSprite createButtonSprite(float pX, float pY,
            final ITextureRegion pTextureRegion) {

        ButtonSprite buttonSprite = new ButtonSprite(pX, pY, pTextureRegion,
                vertexBufferObjectManager);

        GameContext.setPremultipliedAlphaBlend(buttonSprite);
        return buttonSprite;
    }

    /**
     * TiledButtonSprite is the game's own entity class; the region's tile grid gives its frames.
     */
    public static TiledButtonSprite createTiledButtonSprite(float pX, float pY, float pWidth,
            float pHeight, final TiledTextureRegion pTextureRegion) {

        TiledButtonSprite buttonSprite = new TiledButtonSprite(pX, pY, pWidth,
                pHeight, pTextureRegion, vertexBufferObjectManager);

        GameContext.setPremultipliedAlphaBlend(buttonSprite);
        return buttonSprite;
    }

    public static TiledButtonSprite createTiledButtonSprite(float pX, float pY,
            final TiledTextureRegion pTextureRegion) {

        TiledButtonSprite buttonSprite = new TiledButtonSprite(pX, pY,
                pTextureRegion, vertexBufferObjectManager);

        GameContext.setPremultipliedAlphaBlend(buttonSprite);
        return buttonSprite;
    }

    /**
     * DitheredSprite is the game's own entity class; this overload and the next only pass the
     * arguments through and add the blend.
     */
    public static DitheredSprite createDitheredSprite(float pX, float pY, float pWidth,
            float pHeight, ITextureRegion pTextureRegion) {

        DitheredSprite sprite = new DitheredSprite(pX, pY, pWidth, pHeight,
                pTextureRegion, vertexBufferObjectManager);

        GameContext.setPremultipliedAlphaBlend(sprite);
        return sprite;
    }

    public static DitheredSprite createDitheredSprite(float pX, float pY,
            ITextureRegion pTextureRegion) {

        DitheredSprite sprite = new DitheredSprite(pX, pY, pTextureRegion,
                vertexBufferObjectManager);

        GameContext.setPremultipliedAlphaBlend(sprite);
        return sprite;
    }

    /**
     * No texture is involved, so the size must be given; position and size follow the same
     * convention as the sprite factories.
     */
    public static Rectangle createRectangle(float pX, float pY, float pWidth,
            float pHeight) {

        final Rectangle rectangle = new Rectangle(pX, pY, pWidth, pHeight,
                vertexBufferObjectManager);

        GameContext.setPremultipliedAlphaBlend(rectangle);
        return rectangle;
    }

    /**
     * Goes through createRectangle, so the rectangle gets the same blend as any other. It differs only
     * in starting invisible.
     */
    public static Rectangle createHiddenRectangle(float x, float y,
            float width, float height) {
        Rectangle rectangle = createRectangle(x, y, width, height);
        rectangle.setVisible(false);
        return rectangle;
    }

    /**
     * Stretches the whole region to the given width and height.
     */
    public static Sprite createSprite(float pX, float pY, float pWidth,
            float pHeight, ITextureRegion pTextureRegion) {

        final Sprite sprite = new Sprite(pX, pY, pWidth, pHeight,
                pTextureRegion, vertexBufferObjectManager);

        GameContext.setPremultipliedAlphaBlend(sprite);
        return sprite;
    }

    public static Sprite createSprite(float pX, float pY,
            ITextureRegion pTextureRegion) {

        Sprite sprite = new Sprite(pX, pY, pTextureRegion,
                vertexBufferObjectManager);

        GameContext.setPremultipliedAlphaBlend(sprite);
        return sprite;
    }

    /**
     * pCharactersMaximum sizes the text's buffer for that many characters, so any string shown
     * later through this entity is limited to it.
     */
    public static Text createText(float pX, float pY, IFont pFont,
            String pText, int pCharactersMaximum) {

        final Text text = new Text(pX, pY, pFont, pText, pCharactersMaximum,
                vertexBufferObjectManager);

        GameContext.setPremultipliedAlphaBlend(text);
        return text;
    }

    /**
     * Returns the shared manager, or null before it has been set; entities built directly with it
     * bypass the blend this factory applies.
     */
    public static VertexBufferObjectManager getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    /**
     * Stretches the tile grid to the given width and height; each frame is drawn at that size.
     */
    public static TiledSprite createTiledSprite(float x, float y, float width,
            float height, TiledTextureRegion textureRegion) {

        TiledSprite tiledSprite = new TiledSprite(x, y, width, height,
                textureRegion, vertexBufferObjectManager);

        GameContext.setPremultipliedAlphaBlend(tiledSprite);
        return tiledSprite;
    }

    public static TiledSprite createTiledSprite(float x, float y,
            TiledTextureRegion textureRegion) {

        TiledSprite tiledSprite = new TiledSprite(x, y, textureRegion,
                vertexBufferObjectManager);

        GameContext.setPremultipliedAlphaBlend(tiledSprite);
        return tiledSprite;
    }

    /**
     * Call once the engine exists and before any create method; this is the only writer of the
     * field.
     */
    public static void setVertexBufferObjectManager(
            VertexBufferObjectManager vertexBufferObjectManager) {
        SpriteFactory.vertexBufferObjectManager = vertexBufferObjectManager;
    }

}
