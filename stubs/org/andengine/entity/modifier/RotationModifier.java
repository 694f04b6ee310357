// Stand-in for AndEngine's RotationModifier: turns its entity (degrees, clockwise).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Linear only; AndEngine's listener and ease-function overloads are absent.
 */
public class RotationModifier extends DurationEntityModifier {
    private final float mFromRotation;
    private final float mToRotation;

    public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
        super(pDuration, null);
        mFromRotation = pFromRotation;
        mToRotation = pToRotation;
    }

    @Override
    protected void onSetValue(IEntity pItem, float pFraction) {
        pItem.setRotation(mFromRotation + (mToRotation - mFromRotation) * pFraction);
    }
}
