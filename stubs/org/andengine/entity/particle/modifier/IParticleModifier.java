// Stand-in for AndEngine's IParticleModifier: a change over each particle's life; no particles exist here.
package org.andengine.entity.particle.modifier;

public interface IParticleModifier<T> {
}
