// Stand-in for AndEngine's BuildableBitmapTextureAtlas: collects sources and lets a builder check they fit; no pixels.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
    private final List<IBitmapTextureAtlasSource> mSources = new ArrayList<>();

    public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
            BitmapTextureFormat pBitmapTextureFormat, TextureOptions pTextureOptions) {
        super(pTextureManager, pWidth, pHeight, pBitmapTextureFormat, pTextureOptions);
    }

    public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource) {
        mSources.add(pSource);
    }

    // No packing happens, so the position is not kept; the builder checks only the size.
    public void addEmptyTextureAtlasSource(int pX, int pY, int pWidth, int pHeight) {
        addTextureAtlasSource(new TextureRegion(pWidth, pHeight));
    }

    public void clearTextureAtlasSources() {
        mSources.clear();
    }

    public void build(ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pBuilder)
            throws TextureAtlasBuilderException {
        // The builder here places nothing, so regions get no atlas position and no pixels are
        // copied; AndEngine's builder packs each source onto the page.
        pBuilder.build(this, mSources);
    }
}
