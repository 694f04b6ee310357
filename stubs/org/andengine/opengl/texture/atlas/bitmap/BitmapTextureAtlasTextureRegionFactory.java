// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from the PNG asset's IHDR header.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {
    private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;
    private static final int IHDR = 0x49484452;

    private static String sAssetBasePath = "";

    private BitmapTextureAtlasTextureRegionFactory() {
    }

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static ITextureRegion createFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext,
            String pAssetPath) {
        final TextureRegion region = readSize(pContext, sAssetBasePath + pAssetPath);
        pAtlas.addTextureAtlasSource(region);
        return region;
    }

    public static ITiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext,
            String pAssetPath, int pTileColumns, int pTileRows) {
        final TextureRegion image = readSize(pContext, sAssetBasePath + pAssetPath);
        pAtlas.addTextureAtlasSource(image);
        return new TiledTextureRegion(image.getWidth() / pTileColumns, image.getHeight() / pTileRows,
                pTileColumns * pTileRows);
    }

    /**
     * Only PNG assets are accepted here, sized from their header; AndEngine's reads the size
     * through Android's BitmapFactory, which also takes formats such as JPEG.
     */
    private static TextureRegion readSize(Context pContext, String pPath) {
        try (DataInputStream in = new DataInputStream(pContext.getAssets().open(pPath))) {
            final long signature = in.readLong();
            in.readInt(); // length of the IHDR chunk
            if (signature != PNG_SIGNATURE || in.readInt() != IHDR) {
                throw new IllegalArgumentException("Not a PNG asset: " + pPath);
            }
            return new TextureRegion(in.readInt(), in.readInt());
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to load asset: " + pPath, e);
        }
    }
}
