// Stand-in for AndEngine (GLES2): a texture rectangle cut into columns x rows equal tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture texture;
	/** Row by row from the top left. */
	private final TextureRegion[] tiles;

	private TiledTextureRegion(ITexture texture, TextureRegion[] tiles) {
		this.texture = texture;
		this.tiles = tiles;
	}

	/** Tiles are width / columns by height / rows, e.g. 300x300 with 3, 3 gives nine 100x100 tiles. */
	public static TiledTextureRegion create(ITexture texture, int x, int y, int width, int height,
			int columns, int rows) {
		int tileWidth = width / columns;
		int tileHeight = height / rows;
		TextureRegion[] tiles = new TextureRegion[columns * rows];
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				tiles[row * columns + column] = new TextureRegion(texture, x + column * tileWidth,
						y + row * tileHeight, tileWidth, tileHeight);
			}
		}
		return new TiledTextureRegion(texture, tiles);
	}

	@Override
	public int getTileCount() {
		return tiles.length;
	}

	@Override
	public float getWidth() {
		// This always reports tile 0, whereas AndEngine's TiledTextureRegion reports the tile its
		// current tile index selects; the tiles here are all one size anyway.
		return tiles[0].getWidth();
	}

	@Override
	public float getHeight() {
		return tiles[0].getHeight();
	}

	@Override
	public ITexture getTexture() {
		return texture;
	}

	/** Crops every tile alike. */
	@Override
	public void setTextureWidth(float width) {
		for (TextureRegion tile : tiles) {
			tile.setTextureWidth(width);
		}
	}

	@Override
	public TiledTextureRegion deepCopy() {
		TextureRegion[] copies = new TextureRegion[tiles.length];
		for (int i = 0; i < tiles.length; i++) {
			copies[i] = tiles[i].deepCopy();
		}
		return new TiledTextureRegion(texture, copies);
	}
}
