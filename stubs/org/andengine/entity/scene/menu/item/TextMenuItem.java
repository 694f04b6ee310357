// Stand-in for AndEngine's TextMenuItem (no rendering): a Text that is a menu item.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextMenuItem extends Text implements IMenuItem {
    private final int mID;

    public TextMenuItem(int pID, Font pFont, CharSequence pText,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(0, 0, pFont, pText, pVertexBufferObjectManager);
        mID = pID;
    }

    @Override
    public int getID() {
        return mID;
    }

    @Override
    public void onSelected() {
        // A plain text item does not show its selection.
    }

    @Override
    public void onUnselected() {
        // A plain text item does not show its selection.
    }
}
