// Stand-in for AndEngine's Scene (no rendering): root entity; routes touches and updates a child scene.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * The background is stored but never updated, so setBackgroundEnabled has no effect; AndEngine
 * updates an enabled background each frame.
 */
public class Scene extends Entity {
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private Scene mChildScene;
    private Scene mParentScene;
    private IBackground mBackground;
    private boolean mBackgroundEnabled = true;

    public void registerTouchArea(ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(ITouchArea pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void clearTouchAreas() {
        mTouchAreas.clear();
    }

    public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
        mOnSceneTouchListener = pOnSceneTouchListener;
    }

    // Non-modal: a touch the child scene does not take goes on to this scene.
    public void setChildScene(Scene pChildScene) {
        clearChildScene();
        mChildScene = pChildScene;
        pChildScene.mParentScene = this;
    }

    public void clearChildScene() {
        if (mChildScene != null) {
            mChildScene.mParentScene = null;
            mChildScene = null;
        }
    }

    public Scene getChildScene() {
        return mChildScene;
    }

    public Scene getParentScene() {
        return mParentScene;
    }

    public IBackground getBackground() {
        return mBackground;
    }

    public void setBackground(IBackground pBackground) {
        mBackground = pBackground;
    }

    public void setBackgroundEnabled(boolean pBackgroundEnabled) {
        mBackgroundEnabled = pBackgroundEnabled;
    }

    /**
     * The child scene is always updated along with this one, as AndEngine's modal-update option
     * for child scenes is absent.
     */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (mChildScene != null) {
            mChildScene.onUpdate(pSecondsElapsed);
        }
    }

    // pSceneTouchEvent is in this scene's coordinates. Order: child scene, touch areas from the last
    // registered to the first (local coordinates passed on), then the scene touch listener.
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        final Scene childScene = mChildScene;
        if (childScene != null && childScene.onSceneTouchEvent(childScene.toOwnCoordinates(pSceneTouchEvent))) {
            return true;
        }
        final float x = pSceneTouchEvent.getX();
        final float y = pSceneTouchEvent.getY();
        final ITouchArea[] touchAreas = mTouchAreas.toArray(new ITouchArea[0]);
        for (int i = touchAreas.length - 1; i >= 0; i--) {
            final ITouchArea touchArea = touchAreas[i];
            if (mTouchAreas.contains(touchArea) && touchArea.contains(x, y)) {
                final float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
                if (onAreaTouched(touchArea, pSceneTouchEvent, local[0], local[1])) {
                    return true;
                }
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    protected boolean onAreaTouched(ITouchArea pTouchArea, TouchEvent pSceneTouchEvent, float pLocalX, float pLocalY) {
        return pTouchArea.onAreaTouched(pSceneTouchEvent, pLocalX, pLocalY);
    }

    // Turns an event in the parent scene's coordinates into this scene's.
    protected TouchEvent toOwnCoordinates(TouchEvent pParentSceneTouchEvent) {
        return pParentSceneTouchEvent;
    }
}
