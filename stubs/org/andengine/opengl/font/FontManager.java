// Stand-in for AndEngine's FontManager: the engine's handle that fonts are created with; no glyph cache.
package org.andengine.opengl.font;

public class FontManager {
}
