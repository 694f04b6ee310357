// Stand-in for AndEngine's IMenuItem: a menu entity with an id, told when selected.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;

public interface IMenuItem extends IEntity {
    int getID();

    void onSelected();

    void onUnselected();
}
