// Stand-in for AndEngine's EngineOptions: keeps the camera; display wishes need no renderer here.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
    private final Camera mCamera;

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
            IResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mCamera = pCamera;
    }

    public Camera getCamera() {
        return mCamera;
    }
}
