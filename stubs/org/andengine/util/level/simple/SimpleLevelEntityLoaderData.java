// Stand-in for AndEngine's SimpleLevelEntityLoaderData: carries the vertex buffer object manager to entity loaders.
package org.andengine.util.level.simple;

import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.level.IEntityLoaderData;

public class SimpleLevelEntityLoaderData implements IEntityLoaderData {
    private final VertexBufferObjectManager mVertexBufferObjectManager;

    public SimpleLevelEntityLoaderData(VertexBufferObjectManager pVertexBufferObjectManager) {
        mVertexBufferObjectManager = pVertexBufferObjectManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }
}
