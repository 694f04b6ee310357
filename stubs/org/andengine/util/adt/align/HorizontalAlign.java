// Stand-in for AndEngine's HorizontalAlign: how text lines line up.
package org.andengine.util.adt.align;

public enum HorizontalAlign {
    LEFT, CENTER, RIGHT
}
