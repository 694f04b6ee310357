// Stand-in for AndEngine's HUD (no rendering): the camera scene over the game, set by Camera.setHUD.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
    public HUD() {
        super(null);
    }
}
