// Stand-in for AndEngine's SimpleLevelLoader: reads a level XML asset with SAX and builds it with the registered loaders.
package org.andengine.util.level.simple;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.level.EntityLoader;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SimpleLevelLoader {
    private final VertexBufferObjectManager mVertexBufferObjectManager;
    private final Map<String, EntityLoader<SimpleLevelEntityLoaderData>> mEntityLoaders = new HashMap<>();

    public SimpleLevelLoader(VertexBufferObjectManager pVertexBufferObjectManager) {
        mVertexBufferObjectManager = pVertexBufferObjectManager;
    }

    public void registerEntityLoader(EntityLoader<SimpleLevelEntityLoaderData> pEntityLoader) {
        for (String name : pEntityLoader.getEntityNames()) {
            mEntityLoaders.put(name, pEntityLoader);
        }
    }

    public void loadLevelFromAsset(AssetManager pAssetManager, String pAssetPath) {
        final SimpleLevelEntityLoaderData data = new SimpleLevelEntityLoaderData(mVertexBufferObjectManager);
        // The entities of the open elements, innermost last (null where a loader returned none).
        final List<IEntity> stack = new ArrayList<>();
        final DefaultHandler handler = new DefaultHandler() {
            @Override
            public void startElement(String pUri, String pLocalName, String pQualifiedName, Attributes pAttributes)
                    throws SAXException {
                final EntityLoader<SimpleLevelEntityLoaderData> loader = mEntityLoaders.get(pQualifiedName);
                if (loader == null) {
                    throw new IllegalArgumentException("No entity loader for element: '" + pQualifiedName + "'");
                }
                final IEntity parent = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                final IEntity entity;
                try {
                    entity = loader.onLoadEntity(pQualifiedName, parent, pAttributes, data);
                } catch (IOException e) {
                    throw new SAXException(e);
                }
                if (parent != null && entity != null && entity != parent) {
                    parent.attachChild(entity);
                }
                stack.add(entity);
            }

            @Override
            public void endElement(String pUri, String pLocalName, String pQualifiedName) {
                stack.remove(stack.size() - 1);
            }
        };
        try (InputStream in = pAssetManager.open(pAssetPath)) {
            SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
        } catch (IOException | SAXException | ParserConfigurationException e) {
            throw new IllegalStateException("Could not load level: " + pAssetPath, e);
        }
    }
}
