// Stand-in for AndEngine's LoopEntityModifier: restarts its inner modifier forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Takes no loop count or loop listener, unlike AndEngine's, so it always repeats endlessly.
 */
public class LoopEntityModifier implements IEntityModifier {
    private final IEntityModifier mModifier;

    public LoopEntityModifier(IEntityModifier pModifier) {
        mModifier = pModifier;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        float remaining = pSecondsElapsed;
        while (remaining > 0) {
            final float used = mModifier.onUpdate(remaining, pItem);
            remaining -= used;
            if (mModifier.isFinished()) {
                mModifier.reset();
            }
            if (used <= 0) {
                break;
            }
        }
        return pSecondsElapsed;
    }

    @Override
    public void reset() {
        mModifier.reset();
    }

    @Override
    public boolean isFinished() {
        return false;
    }
}
