// Stand-in for AndEngine's VelocityParticleInitializer: keeps the velocity range; applies it to no particle.
package org.andengine.entity.particle.initializer;

/**
 * AndEngine's one- and two-argument constructors, fixing a single velocity, are absent here.
 */
public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {
    private final float mVelocityMinimumX;
    private final float mVelocityMaximumX;
    private final float mVelocityMinimumY;
    private final float mVelocityMaximumY;

    public VelocityParticleInitializer(float pVelocityMinimumX, float pVelocityMaximumX,
            float pVelocityMinimumY, float pVelocityMaximumY) {
        mVelocityMinimumX = pVelocityMinimumX;
        mVelocityMaximumX = pVelocityMaximumX;
        mVelocityMinimumY = pVelocityMinimumY;
        mVelocityMaximumY = pVelocityMaximumY;
    }
}
