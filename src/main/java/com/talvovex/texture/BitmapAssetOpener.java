package com.talvovex.texture;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * 
 * A {@link IInputStreamOpener} which opens a file from the application's assets.
 * 
 */

class BitmapAssetOpener implements IInputStreamOpener {

    private final String path;

    BitmapAssetOpener(String assetPath) {
        this.path = assetPath;
    }

    @Override
    public InputStream open() throws IOException {
        // Reads TextureLoader.context each time it opens, so initialize must have run by the time
        // the texture opens the stream.
        return TextureLoader.context.getAssets().open(path);
    }
}
