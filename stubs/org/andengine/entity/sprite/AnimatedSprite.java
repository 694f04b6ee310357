// Stand-in for AndEngine's AnimatedSprite (no rendering): steps tiles by frame durations in ms.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
    private long[] mFrameDurations;
    private int mFirstTileIndex;
    private boolean mLoop;
    private boolean mAnimationRunning;
    private int mFrame;
    private float mFrameMillisElapsed;

    public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public void animate(long pFrameDuration) {
        final long[] durations = new long[getTileCount()];
        Arrays.fill(durations, pFrameDuration);
        animate(durations, 0, durations.length - 1, true);
    }

    public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
        if (pFirstTileIndex < 0 || pLastTileIndex >= getTileCount()
                || pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
            throw new IllegalArgumentException("Need one duration per tile from " + pFirstTileIndex + " to "
                    + pLastTileIndex + " of " + getTileCount());
        }
        setCurrentTileIndex(pFirstTileIndex);
        mFrameDurations = pFrameDurations.clone();
        mFirstTileIndex = pFirstTileIndex;
        mLoop = pLoop;
        mFrame = 0;
        mFrameMillisElapsed = 0;
        mAnimationRunning = true;
    }

    public void stopAnimation() {
        mAnimationRunning = false;
    }

    public void stopAnimation(int pTileIndex) {
        mAnimationRunning = false;
        setCurrentTileIndex(pTileIndex);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!mAnimationRunning) {
            return;
        }
        mFrameMillisElapsed += pSecondsElapsed * 1000;
        while (mAnimationRunning && mFrameDurations[mFrame] > 0
                && mFrameMillisElapsed >= mFrameDurations[mFrame]) {
            mFrameMillisElapsed -= mFrameDurations[mFrame];
            if (mFrame + 1 < mFrameDurations.length) {
                mFrame++;
            } else if (mLoop) {
                mFrame = 0;
            } else {
                mAnimationRunning = false;
            }
        }
        setCurrentTileIndex(mFirstTileIndex + mFrame);
    }
}
