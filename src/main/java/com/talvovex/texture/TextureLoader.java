/*
 * Loads image assets into AndEngine textures and regions using an Engine and an Android Context
 * that initialize stores in static fields, so initialize must run before any load. Single images
 * and tiled sheets each get a BitmapTexture of their own, read through the asset openers, while
 * the atlas methods place one image at the atlas origin. Every texture uses bilinear filtering
 * with premultiplied alpha, and checked exceptions from reading an asset are rethrown wrapped in
 * RuntimeException.
 */
package com.talvovex.texture;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class TextureLoader {
    /**
     * Package-private so the asset openers can read it; null until initialize has run.
     */
    static Context context;

    private static Engine engine;

    /**
     * Sizes the atlas to exactly the image: a 512 by 256 image gives a 512 by 256 atlas, with the
     * region at the origin covering all of it.
     */
    public static ITextureRegion loadAtlasFromAsset(String assetPath) {
        try {
            // Read only the image bounds to size the atlas
            BitmapFactory.Options options = new BitmapFactory.Options();
            // decodeStream then returns no bitmap and fills only outWidth and outHeight;
            // createFromAsset opens the asset a second time for the pixels.
            options.inJustDecodeBounds = true;
            InputStream stream = context.getAssets().open(assetPath);
            BitmapFactory.decodeStream(stream, new Rect(), options);
            stream.close();

            BitmapTextureAtlas atlas = new BitmapTextureAtlas(
                    engine.getTextureManager(), options.outWidth,
                    options.outHeight,
                    TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            ITextureRegion region = BitmapTextureAtlasTextureRegionFactory
                    .createFromAsset(atlas, context, assetPath, 0, 0);
            // Loaded after the region is added, so the upload includes the image.
            atlas.load();
            return region;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The BitmapTexture constructor declares IOException because it reads the image through
     * BitmapAssetOpener; the returned region covers the whole texture.
     */
    public static ITextureRegion loadTexture(String assetPath) {
        try {
            BitmapTexture texture = new BitmapTexture(
                    engine.getTextureManager(), new BitmapAssetOpener(
                            assetPath), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            texture.load();
            return TextureRegionFactory.extractFromTexture(texture);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static ITextureRegion loadTextureFromAtlas(BitmapTextureAtlas atlas,
            String assetPath) {
        // Clearing first leaves the given image as the atlas's only source, at the origin; the
        // unload and load then upload it again, replacing what the atlas showed before.
        atlas.clearTextureAtlasSources();
        ITextureRegion region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlas, context, assetPath, 0, 0);
        atlas.unload();
        atlas.load();
        return region;
    }

    /**
     * Appends the index and .png, e.g. base gfx/gacon/tree with count 2 loads tree0.png and
     * tree1.png; a count of 0 gives an empty array.
     */
    public static ITextureRegion[] loadTextures(String basePathName, int count) {
        ITextureRegion[] regions = new ITextureRegion[count];

        for (int i = 0; i < count; ++i) {
            regions[i] = TextureLoader.loadTexture(basePathName + i + ".png");
        }

        return regions;
    }

    /**
     * Splits the whole texture into nbTileX columns by nbTileY rows, e.g. a 200 by 300 image with
     * 2 and 3 gives six 100 by 100 tiles.
     */
    public static TiledTextureRegion loadTiledTexture(String assetPath,
            int nbTileX, int nbTileY) {
        BitmapTexture texture = null;
        try {
            texture = new BitmapTexture(engine.getTextureManager(),
                    new TiledAssetOpener(assetPath),
                    TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        texture.load();
        return TiledTextureRegion.create(texture, 0, 0, texture.getWidth(),
                texture.getHeight(), nbTileX, nbTileY);
    }

    /**
     * File names follow loadTextures, and every sheet shares the same grid.
     */
    public static TiledTextureRegion[] loadTiledTextures(String basePathName,
            int nbTileX, int nbTileY, int count) {
        TiledTextureRegion[] regions = new TiledTextureRegion[count];

        for (int i = 0; i < count; ++i) {
            regions[i] = TextureLoader.loadTiledTexture(
                    basePathName + i + ".png", nbTileX, nbTileY);
        }

        return regions;
    }

    /**
     * Must run before any load method, including GameTextures.loadAll; the stored context also
     * serves the asset openers.
     */
    public static void initialize(Engine engine, Context context) {
        TextureLoader.engine = engine;
        TextureLoader.context = context;
    }
}
