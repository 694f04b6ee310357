// Stand-in for AndEngine's BoundCamera: a camera kept inside its bounds when they are enabled.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
    private boolean mBoundsEnabled;
    private float mBoundsXMin;
    private float mBoundsYMin;
    private float mBoundsXMax;
    private float mBoundsYMax;

    public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    public void setBounds(float pBoundsXMin, float pBoundsYMin, float pBoundsXMax, float pBoundsYMax) {
        mBoundsXMin = pBoundsXMin;
        mBoundsYMin = pBoundsYMin;
        mBoundsXMax = pBoundsXMax;
        mBoundsYMax = pBoundsYMax;
        setCenter(getCenterX(), getCenterY());
    }

    public void setBoundsEnabled(boolean pBoundsEnabled) {
        mBoundsEnabled = pBoundsEnabled;
        setCenter(getCenterX(), getCenterY());
    }

    // A view wider or taller than the bounds is centred on them.
    @Override
    public void setCenter(float pCenterX, float pCenterY) {
        if (mBoundsEnabled) {
            pCenterX = clamp(pCenterX, mBoundsXMin + getWidth() / 2, mBoundsXMax - getWidth() / 2);
            pCenterY = clamp(pCenterY, mBoundsYMin + getHeight() / 2, mBoundsYMax - getHeight() / 2);
        }
        super.setCenter(pCenterX, pCenterY);
    }

    private static float clamp(float pValue, float pMin, float pMax) {
        return pMin > pMax ? (pMin + pMax) / 2 : Math.max(pMin, Math.min(pMax, pValue));
    }
}
