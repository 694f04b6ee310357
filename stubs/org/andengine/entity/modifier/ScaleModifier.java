// Stand-in for AndEngine's ScaleModifier: scales its entity from one factor to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {
    private final float mFromScale;
    private final float mToScale;

    public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
        super(pDuration, null);
        mFromScale = pFromScale;
        mToScale = pToScale;
    }

    @Override
    protected void onSetValue(IEntity pItem, float pFraction) {
        pItem.setScale(mFromScale + (mToScale - mFromScale) * pFraction);
    }
}
