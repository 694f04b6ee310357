// Stand-in for AndEngine's ITexture: a texture page of a given size that can be loaded and unloaded; no GL.
package org.andengine.opengl.texture;

public interface ITexture {
    int getWidth();

    int getHeight();

    void load();

    void unload();
}
