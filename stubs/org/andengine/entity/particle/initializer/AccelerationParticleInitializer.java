// Stand-in for AndEngine's AccelerationParticleInitializer: keeps the acceleration; applies it to no particle.
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {
    private final float mAccelerationX;
    private final float mAccelerationY;

    public AccelerationParticleInitializer(float pAccelerationX, float pAccelerationY) {
        mAccelerationX = pAccelerationX;
        mAccelerationY = pAccelerationY;
    }
}
