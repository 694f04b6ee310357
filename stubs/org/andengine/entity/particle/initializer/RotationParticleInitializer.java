// Stand-in for AndEngine's RotationParticleInitializer: keeps the rotation range; applies it to no particle.
package org.andengine.entity.particle.initializer;

public class RotationParticleInitializer<T> implements IParticleInitializer<T> {
    private final float mRotationMinimum;
    private final float mRotationMaximum;

    public RotationParticleInitializer(float pRotationMinimum, float pRotationMaximum) {
        mRotationMinimum = pRotationMinimum;
        mRotationMaximum = pRotationMaximum;
    }
}
