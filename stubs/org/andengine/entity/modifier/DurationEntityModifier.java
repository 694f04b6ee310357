// Stand-in for AndEngine's DurationEntityModifier: sets its entity from the elapsed time fraction.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Holds one listener fixed at construction, with no way to add or remove others, and lacks
 * AndEngine's deepCopy.
 */
public abstract class DurationEntityModifier implements IEntityModifier {
    private final float mDuration;
    private final IEntityModifierListener mListener;
    private float mSecondsElapsed;
    private boolean mStarted;
    private boolean mFinished;

    protected DurationEntityModifier(float pDuration, IEntityModifierListener pListener) {
        mDuration = pDuration;
        mListener = pListener;
    }

    // pFraction goes from just above 0 to exactly 1 on the last update.
    protected abstract void onSetValue(IEntity pItem, float pFraction);

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            if (mListener != null) {
                mListener.onModifierStarted(this, pItem);
            }
        }
        final float remaining = mDuration - mSecondsElapsed;
        final float used;
        if (pSecondsElapsed >= remaining) {
            used = Math.max(remaining, 0);
            mSecondsElapsed = mDuration;
            mFinished = true;
        } else {
            used = pSecondsElapsed;
            mSecondsElapsed += pSecondsElapsed;
        }
        onSetValue(pItem, mFinished ? 1 : mSecondsElapsed / mDuration);
        if (mFinished && mListener != null) {
            mListener.onModifierFinished(this, pItem);
        }
        return used;
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
        mStarted = false;
        mFinished = false;
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }
}
