// Stand-in for AndEngine's MusicManager: the engine's handle that tracks are created with; no mixing.
package org.andengine.audio.music;

/**
 * Holds no tracks and no master volume, unlike AndEngine's.
 */
public class MusicManager {
}
