// Stand-in for AndEngine's SpriteBackground (no rendering): keeps its entity.
package org.andengine.entity.scene.background;

import org.andengine.entity.IEntity;

public class SpriteBackground implements IBackground {
    private final IEntity mEntity;

    public SpriteBackground(IEntity pEntity) {
        mEntity = pEntity;
    }

    public IEntity getEntity() {
        return mEntity;
    }
}
