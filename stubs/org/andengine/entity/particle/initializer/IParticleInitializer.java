// Stand-in for AndEngine's IParticleInitializer: a rule applied to each new particle; no particles exist here.
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
