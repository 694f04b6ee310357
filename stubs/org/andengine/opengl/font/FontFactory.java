// Stand-in for AndEngine's FontFactory: opens the font asset so a missing one fails, parses nothing.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public final class FontFactory {
    private static String sAssetBasePath = "";

    private FontFactory() {
    }

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /**
     * Antialiasing, fill and stroke colours, stroke width and the font manager are ignored here;
     * AndEngine's draws glyphs with them.
     */
    public static StrokeFont createStrokeFromAsset(FontManager pFontManager, ITexture pTexture,
            AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias, int pFillColor,
            float pStrokeWidth, int pStrokeColor) {
        final String path = sAssetBasePath + pAssetPath;
        try {
            pAssetManager.open(path).close();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to load font asset: " + path, e);
        }
        return new StrokeFont(pTexture, pSize);
    }
}
