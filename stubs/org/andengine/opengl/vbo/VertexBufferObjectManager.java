// Stand-in for AndEngine's VertexBufferObjectManager: the handle entities get; no GPU buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
    public void onDestroy() {
        // No GPU buffers to free in the stand-in.
    }
}
