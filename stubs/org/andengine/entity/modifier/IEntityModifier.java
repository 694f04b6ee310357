// Stand-in for AndEngine's IEntityModifier: changes an entity over time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
    // Returns the seconds it used of pSecondsElapsed (less than all of them once it finishes).
    float onUpdate(float pSecondsElapsed, IEntity pItem);

    void reset();

    boolean isFinished();

    interface IEntityModifierListener {
        void onModifierStarted(IEntityModifier pModifier, IEntity pItem);

        void onModifierFinished(IEntityModifier pModifier, IEntity pItem);
    }
}
