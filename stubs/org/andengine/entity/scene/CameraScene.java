// Stand-in for AndEngine's CameraScene (no rendering): a scene that takes camera coordinates.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
    private Camera mCamera;

    public CameraScene(Camera pCamera) {
        mCamera = pCamera;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public void setCamera(Camera pCamera) {
        mCamera = pCamera;
    }

    /**
     * Returns a fresh event, whereas AndEngine converts the caller's event in place and back.
     */
    @Override
    protected TouchEvent toOwnCoordinates(TouchEvent pParentSceneTouchEvent) {
        return new TouchEvent(pParentSceneTouchEvent.getAction(), pParentSceneTouchEvent.getX() - mCamera.getXMin(),
                pParentSceneTouchEvent.getY() - mCamera.getYMin(), pParentSceneTouchEvent.getMotionEvent());
    }
}
