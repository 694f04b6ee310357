// Stand-in for AndEngine's AlphaParticleModifier: keeps the alpha change; applies it to no particle.
package org.andengine.entity.particle.modifier;

public class AlphaParticleModifier<T> implements IParticleModifier<T> {
    private final float mFromTime;
    private final float mToTime;
    private final float mFromAlpha;
    private final float mToAlpha;

    public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
        mFromTime = pFromTime;
        mToTime = pToTime;
        mFromAlpha = pFromAlpha;
        mToAlpha = pToAlpha;
    }
}
