// Stand-in for AndEngine's ScreenOrientation: the orientation the game asks for.
package org.andengine.engine.options;

/**
 * Lacks AndEngine's sensor orientations.
 */
public enum ScreenOrientation {
    LANDSCAPE_FIXED, PORTRAIT_FIXED
}
