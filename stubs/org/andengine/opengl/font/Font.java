// Stand-in for AndEngine's Font: keeps its size as the line height and loads its texture; renders no glyphs.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
    private final ITexture mTexture;
    private final float mSize;

    public Font(ITexture pTexture, float pSize) {
        mTexture = pTexture;
        mSize = pSize;
    }

    /**
     * The size stands as line height; AndEngine measures typeface metrics.
     */
    public float getLineHeight() {
        return mSize;
    }

    public void load() {
        mTexture.load();
    }

    public void unload() {
        mTexture.unload();
    }
}
