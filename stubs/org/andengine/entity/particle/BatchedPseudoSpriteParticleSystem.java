// Stand-in for AndEngine's BatchedPseudoSpriteParticleSystem: an entity that keeps its emitter, rates and rules; emits and draws nothing.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The VertexBufferObjectManager argument is ignored, and the rates, maximum, texture region, blend
 * function and added rules are stored but never read.
 */
public class BatchedPseudoSpriteParticleSystem extends Entity {
    private final IParticleEmitter mParticleEmitter;
    private final float mRateMinimum;
    private final float mRateMaximum;
    private final int mParticlesMaximum;
    private final ITextureRegion mTextureRegion;
    private final List<IParticleInitializer<Entity>> mParticleInitializers = new ArrayList<>();
    private final List<IParticleModifier<Entity>> mParticleModifiers = new ArrayList<>();
    private int mBlendFunctionSource;
    private int mBlendFunctionDestination;

    public BatchedPseudoSpriteParticleSystem(IParticleEmitter pParticleEmitter, float pRateMinimum,
            float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        mParticleEmitter = pParticleEmitter;
        mRateMinimum = pRateMinimum;
        mRateMaximum = pRateMaximum;
        mParticlesMaximum = pParticlesMaximum;
        mTextureRegion = pTextureRegion;
    }

    public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
        mBlendFunctionSource = pBlendFunctionSource;
        mBlendFunctionDestination = pBlendFunctionDestination;
    }

    public void addParticleInitializer(IParticleInitializer<Entity> pParticleInitializer) {
        mParticleInitializers.add(pParticleInitializer);
    }

    public void addParticleModifier(IParticleModifier<Entity> pParticleModifier) {
        mParticleModifiers.add(pParticleModifier);
    }
}
