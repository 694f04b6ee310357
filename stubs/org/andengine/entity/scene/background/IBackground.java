// Stand-in for AndEngine's IBackground: what a scene shows behind its entities.
package org.andengine.entity.scene.background;

public interface IBackground {
    default void clearBackgroundModifiers() {
        // The stand-in's backgrounds never hold modifiers.
    }
}
