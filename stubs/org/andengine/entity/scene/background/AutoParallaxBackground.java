// Stand-in for AndEngine's AutoParallaxBackground (no rendering): keeps its scroll speed.
package org.andengine.entity.scene.background;

/**
 * The speed is never applied; nothing scrolls the layers here.
 */
public class AutoParallaxBackground extends ParallaxBackground {
    private float mParallaxChangePerSecond;

    public AutoParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond) {
        super(pRed, pGreen, pBlue);
        mParallaxChangePerSecond = pParallaxChangePerSecond;
    }

    public void setParallaxChangePerSecond(float pParallaxChangePerSecond) {
        mParallaxChangePerSecond = pParallaxChangePerSecond;
    }
}
