// Stand-in for AndEngine's BitmapTextureAtlas: a page of a given size that can be loaded and unloaded; no GL.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BitmapTextureAtlas implements ITexture {
    private final int mWidth;
    private final int mHeight;
    private boolean mLoaded;

    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
        this(pTextureManager, pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
    }

    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
            BitmapTextureFormat pBitmapTextureFormat, TextureOptions pTextureOptions) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    /**
     * Only sets a flag here; AndEngine's hands the texture to its TextureManager for upload to GL.
     */
    @Override
    public void load() {
        mLoaded = true;
    }

    @Override
    public void unload() {
        mLoaded = false;
    }
}
