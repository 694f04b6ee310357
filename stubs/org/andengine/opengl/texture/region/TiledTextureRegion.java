// Stand-in for AndEngine's TiledTextureRegion: keeps one tile's size and the number of tiles.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    private final int mTileCount;

    public TiledTextureRegion(float pTileWidth, float pTileHeight, int pTileCount) {
        super(pTileWidth, pTileHeight);
        mTileCount = pTileCount;
    }

    @Override
    public int getTileCount() {
        return mTileCount;
    }
}
