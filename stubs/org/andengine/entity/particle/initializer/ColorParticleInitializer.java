// Stand-in for AndEngine's ColorParticleInitializer: keeps the colour; applies it to no particle.
package org.andengine.entity.particle.initializer;

public class ColorParticleInitializer<T> implements IParticleInitializer<T> {
    private final float mRed;
    private final float mGreen;
    private final float mBlue;

    public ColorParticleInitializer(float pRed, float pGreen, float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }
}
