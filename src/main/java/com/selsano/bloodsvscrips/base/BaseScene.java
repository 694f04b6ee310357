package com.selsano.bloodsvscrips.base;

import com.selsano.bloodsvscrips.GameActivity;
import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A scene that takes the engine, activity, camera and buffers from ResourcesManager when it is
 * built, then builds its content in createScene.
 */
public abstract class BaseScene extends Scene {
	protected Engine engine;
	protected GameActivity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected BoundCamera camera;

	/**
	 * ResourcesManager must be prepared before any scene is built, or these fields are left null.
	 */
	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = ResourcesManager.getEngine();
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// This runs inside the constructor, before the subclass's own field initialisers.
		// createScene can rely only on the fields set above.
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
