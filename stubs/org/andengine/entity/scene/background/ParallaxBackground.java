// Stand-in for AndEngine's ParallaxBackground (no rendering): keeps its layers.
package org.andengine.entity.scene.background;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.IEntity;

/**
 * No parallax value is kept or applied, so layer factors never shift any entity; AndEngine's
 * setParallaxValue is absent.
 */
public class ParallaxBackground implements IBackground {
    private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<>();

    public ParallaxBackground(float pRed, float pGreen, float pBlue) {
        // The colour only matters to a renderer.
    }

    public List<ParallaxEntity> getParallaxEntities() {
        return Collections.unmodifiableList(mParallaxEntities);
    }

    public void attachParallaxEntity(ParallaxEntity pParallaxEntity) {
        mParallaxEntities.add(pParallaxEntity);
    }

    public boolean detachParallaxEntity(ParallaxEntity pParallaxEntity) {
        return mParallaxEntities.remove(pParallaxEntity);
    }

    public static class ParallaxEntity {
        private final float mParallaxFactor;
        private final IEntity mEntity;

        public ParallaxEntity(float pParallaxFactor, IEntity pEntity) {
            mParallaxFactor = pParallaxFactor;
            mEntity = pEntity;
        }

        public IEntity getEntity() {
            return mEntity;
        }
    }
}
