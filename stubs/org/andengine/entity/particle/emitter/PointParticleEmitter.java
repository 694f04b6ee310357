// Stand-in for AndEngine's PointParticleEmitter: keeps the point; emits nothing.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter implements IParticleEmitter {
    private final float mCenterX;
    private final float mCenterY;

    public PointParticleEmitter(float pCenterX, float pCenterY) {
        mCenterX = pCenterX;
        mCenterY = pCenterY;
    }
}
