// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: checks each source fits the page; packs nothing.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends ITexture>
        implements ITextureAtlasBuilder<S, T> {
    private final int mBorderSpacing;
    private final int mPadding;

    // The spacing between sources does not apply to a source on its own, so it is not kept.
    public BlackPawnTextureAtlasBuilder(int pBorderSpacing, int pSourceSpacing, int pPadding) {
        mBorderSpacing = pBorderSpacing;
        mPadding = pPadding;
    }

    @Override
    public void build(T pTextureAtlas, List<S> pSources) throws TextureAtlasBuilderException {
        final int margin = 2 * (mBorderSpacing + mPadding);
        // Sources are checked singly; AndEngine also throws when they fit singly, not together.
        for (S source : pSources) {
            if (source.getWidth() + margin > pTextureAtlas.getWidth()
                    || source.getHeight() + margin > pTextureAtlas.getHeight()) {
                throw new TextureAtlasBuilderException("A " + source.getWidth() + "x" + source.getHeight()
                        + " source does not fit a " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight()
                        + " atlas.");
            }
        }
    }
}
