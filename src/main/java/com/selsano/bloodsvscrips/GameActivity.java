package com.selsano.bloodsvscrips;

import android.view.KeyEvent;

import com.selsano.bloodsvscrips.base.GameConstants;
import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.manager.SceneManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The start: builds the 800x480 camera and the engine, loads the saved progress and the menu
 * resources, and shows the menu.
 */
public class GameActivity extends SimpleBaseGameActivity {
	/** Picks the on-screen control handlers: true adds a stop on releasing jump and fire. */
	public static boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;

	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	private BoundCamera camera;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera starts at the origin and spans 800x480. RatioResolutionPolicy keeps that
		// ratio on any screen, so the game never stretches.
		camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	protected void onCreateResources() {
		// This must run before GameConstants.load, because the preferences are opened through
		// ResourcesManager's activity.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		// The progress is loaded first: the menu audio reads needSound.
		GameConstants.load();
		ResourcesManager.getInstance().loadMenuResources();
	}

	@Override
	protected Scene onCreateScene() {
		// setScene records the menu as the current scene, so the back key reaches it from the
		// first frame.
		SceneManager.getInstance().createMenuScene();
		return SceneManager.getInstance().menuScene;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			// Returning true consumes the key, so Android does not close the activity; each scene
			// decides what back does.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
