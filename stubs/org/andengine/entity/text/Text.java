// Stand-in for AndEngine's Text (no rendering): sized from its font, 0.6 line height per character.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Entity {
    private final Font mFont;
    private final int mCharactersMaximum;
    private CharSequence mText;

    public Text(float pX, float pY, Font pFont, CharSequence pText,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
    }

    // Like the engine, a Text holds at most as many characters as its first text has.
    public Text(float pX, float pY, Font pFont, CharSequence pText, TextOptions pTextOptions,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        // pTextOptions is ignored here; AndEngine's Text aligns its lines by it.
        super(pX, pY);
        mFont = pFont;
        mCharactersMaximum = pText.length();
        setText(pText);
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(CharSequence pText) {
        if (pText.length() > mCharactersMaximum) {
            throw new IllegalArgumentException("Text '" + pText + "' is longer than " + mCharactersMaximum
                    + " characters");
        }
        mText = pText;
        mWidth = pText.length() * mFont.getLineHeight() * 3 / 5;
        mHeight = mFont.getLineHeight();
    }
}
