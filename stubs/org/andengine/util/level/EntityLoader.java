// Stand-in for AndEngine's EntityLoader: turns a level element with one of its names into an entity.
package org.andengine.util.level;

import java.io.IOException;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

public abstract class EntityLoader<T extends IEntityLoaderData> {
    private final String[] mEntityNames;

    public EntityLoader(String... pEntityNames) {
        mEntityNames = pEntityNames;
    }

    public String[] getEntityNames() {
        return mEntityNames;
    }

    public abstract IEntity onLoadEntity(String pEntityName, IEntity pParent, Attributes pAttributes,
            T pEntityLoaderData) throws IOException;
}
