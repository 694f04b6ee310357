// Stand-in for AndEngine's StrokeFont: an outlined font, drawn no differently here since nothing is drawn.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class StrokeFont extends Font {
    public StrokeFont(ITexture pTexture, float pSize) {
        super(pTexture, pSize);
    }
}
