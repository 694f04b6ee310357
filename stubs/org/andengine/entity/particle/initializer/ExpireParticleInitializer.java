// Stand-in for AndEngine's ExpireParticleInitializer: keeps the lifetime; applies it to no particle.
package org.andengine.entity.particle.initializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
    private final float mLifeTime;

    public ExpireParticleInitializer(float pLifeTime) {
        mLifeTime = pLifeTime;
    }
}
