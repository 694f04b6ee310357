// Stand-in for AndEngine's TextOptions: how a Text lays out its lines.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {
    private final HorizontalAlign mHorizontalAlign;

    public TextOptions(HorizontalAlign pHorizontalAlign) {
        mHorizontalAlign = pHorizontalAlign;
    }
}
