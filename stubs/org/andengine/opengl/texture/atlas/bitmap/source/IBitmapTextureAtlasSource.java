// Stand-in for AndEngine's IBitmapTextureAtlasSource: an image area placed on an atlas, sized like a region.
package org.andengine.opengl.texture.atlas.bitmap.source;

import org.andengine.opengl.texture.region.ITextureRegion;

public interface IBitmapTextureAtlasSource extends ITextureRegion {
}
