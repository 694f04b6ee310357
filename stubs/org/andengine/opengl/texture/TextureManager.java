// Stand-in for AndEngine's TextureManager: the engine's handle that textures are created with; no GL upload.
package org.andengine.opengl.texture;

public class TextureManager {
}
