// Stand-in for AndEngine's TextureRegion: keeps the image's size; as an atlas source it takes that much room.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegion implements IBitmapTextureAtlasSource {
    private final float mWidth;
    private final float mHeight;

    public TextureRegion(float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }
}
