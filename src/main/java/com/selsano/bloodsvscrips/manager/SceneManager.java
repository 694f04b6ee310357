package com.selsano.bloodsvscrips.manager;

import com.selsano.bloodsvscrips.base.BaseScene;
import com.selsano.bloodsvscrips.scene.GameScene;
import com.selsano.bloodsvscrips.scene.MainMenuScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;

/**
 * Singleton that holds the menu and game scenes and switches the engine between them.
 */
public class SceneManager {
	/**
	 * Created eagerly, so getInstance never returns null.
	 */
	private static final SceneManager INSTANCE = new SceneManager();

	public BaseScene menuScene;
	public BaseScene gameScene;
	public BaseScene loadingScene;

	private BaseScene currentScene;
	private boolean gameResourcesLoaded = false;

	public enum SceneType {
		SCENE_MENU, SCENE_GAME
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public void setScene(BaseScene scene) {
		ResourcesManager.getEngine().setScene(scene);
		// currentScene always follows the engine's scene. The back key is routed to it.
		currentScene = scene;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	public void createMenuScene() {
		menuScene = new MainMenuScene();
		setScene(menuScene);
	}

	/**
	 * Shows a new game scene for the saved level. An old game scene is disposed first; its
	 * clean-up runs on the update thread and raises GameScene.sceneCleared when it is done, and only
	 * then is the new scene built, so the two never share the physics world or the HUD.
	 */
	public void loadGameScene(final Engine mEngine) {
		// For the first game there is nothing to dispose, so the scene is built at once.
		if (gameScene == null) {
			createGameScene();
			return;
		}
		// The flag is cleared before the clean-up starts. Otherwise a true left from an earlier
		// clean-up would build the new scene too early.
		GameScene.sceneCleared = false;
		gameScene.disposeScene();
		mEngine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (GameScene.sceneCleared) {
					// The handler removes itself, so the new scene is built exactly once.
					mEngine.unregisterUpdateHandler(this);
					createGameScene();
				}
			}

			@Override
			public void reset() {
				// Nothing to reset: the handler only waits for the clean-up.
			}
		});
	}

	private void createGameScene() {
		// The game atlases are built once; loadGameResources would build a second set.
		if (!gameResourcesLoaded) {
			ResourcesManager.getInstance().loadGameResources();
			// Set only after the load has finished.
			gameResourcesLoaded = true;
		}
		gameScene = new GameScene();
		setScene(gameScene);
	}
}
