// Stand-in for AndEngine's MoveModifier: moves its entity in a straight line.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Linear only; AndEngine's overloads with listener or ease function are absent.
 */
public class MoveModifier extends DurationEntityModifier {
    private final float mFromX;
    private final float mFromY;
    private final float mToX;
    private final float mToY;

    public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
        super(pDuration, null);
        mFromX = pFromX;
        mFromY = pFromY;
        mToX = pToX;
        mToY = pToY;
    }

    @Override
    protected void onSetValue(IEntity pItem, float pFraction) {
        pItem.setPosition(mFromX + (mToX - mFromX) * pFraction, mFromY + (mToY - mFromY) * pFraction);
    }
}
