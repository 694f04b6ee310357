// Stand-in for AndEngine's MenuScene (no rendering): menu items stacked at the camera's centre.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/**
 * No menu animator can be set, so buildAnimations places the items at once, where AndEngine hands
 * layout and animation to a replaceable animator.
 */
public class MenuScene extends CameraScene {
    private final ArrayList<IMenuItem> mMenuItems = new ArrayList<>();
    private IOnMenuItemClickListener mOnMenuItemClickListener;
    private IMenuItem mSelectedMenuItem;

    public MenuScene(Camera pCamera) {
        super(pCamera);
    }

    public void addMenuItem(IMenuItem pMenuItem) {
        mMenuItems.add(pMenuItem);
        attachChild(pMenuItem);
        registerTouchArea(pMenuItem);
    }

    public void clearMenuItems() {
        for (IMenuItem menuItem : mMenuItems) {
            unregisterTouchArea(menuItem);
            detachChild(menuItem);
        }
        mMenuItems.clear();
        mSelectedMenuItem = null;
    }

    public void setOnMenuItemClickListener(IOnMenuItemClickListener pOnMenuItemClickListener) {
        mOnMenuItemClickListener = pOnMenuItemClickListener;
    }

    // Stacks the items top to bottom without spacing, the stack centred on the camera's centre.
    public void buildAnimations() {
        float totalHeight = 0;
        for (IMenuItem menuItem : mMenuItems) {
            totalHeight += menuItem.getHeight();
        }
        float top = getCamera().getHeight() / 2 + totalHeight / 2;
        for (IMenuItem menuItem : mMenuItems) {
            menuItem.setPosition(getCamera().getWidth() / 2, top - menuItem.getHeight() / 2);
            top -= menuItem.getHeight();
        }
    }

    public void closeMenuScene() {
        final Scene parentScene = getParentScene();
        if (parentScene != null) {
            parentScene.clearChildScene();
        }
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        final boolean handled = super.onSceneTouchEvent(pSceneTouchEvent);
        if (!handled || !(pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove())) {
            select(null);
        }
        return handled;
    }

    // Down or move on an item selects it; up on it asks the listener, whose answer is returned.
    @Override
    protected boolean onAreaTouched(ITouchArea pTouchArea, TouchEvent pSceneTouchEvent, float pLocalX, float pLocalY) {
        if (!mMenuItems.contains(pTouchArea)) {
            return super.onAreaTouched(pTouchArea, pSceneTouchEvent, pLocalX, pLocalY);
        }
        final IMenuItem menuItem = (IMenuItem) pTouchArea;
        if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
            select(menuItem);
            return true;
        }
        return pSceneTouchEvent.isActionUp() && mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pLocalX, pLocalY);
    }

    private void select(IMenuItem pMenuItem) {
        if (mSelectedMenuItem == pMenuItem) {
            return;
        }
        if (mSelectedMenuItem != null) {
            mSelectedMenuItem.onUnselected();
        }
        mSelectedMenuItem = pMenuItem;
        if (pMenuItem != null) {
            pMenuItem.onSelected();
        }
    }

    public interface IOnMenuItemClickListener {
        boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
                float pMenuItemLocalY);
    }
}
