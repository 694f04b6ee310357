package com.selsano.bloodsvscrips.object;

import com.selsano.bloodsvscrips.manager.ResourcesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An enemy with three lives whose frames show how many it has left (0-1, 2-3, 4-5). The
 * cananimr and cananiml flags let GameScene restart its walk only once a turn.
 */
public class Enemymedrandom extends Enemy {
	/**
	 * Both flags start true, so the first turn either way may restart the walk.
	 */
	public boolean cananimr = true;
	public boolean cananiml = true;

	public Enemymedrandom(float pX, float pY, VertexBufferObjectManager vbo, Camera camera, PhysicsWorld physicsWorld) {
		// Three lives, with the "enemy" tag.
		super(pX, pY, ResourcesManager.getInstance().enemymedrandom_region, "enemy", 3, vbo, physicsWorld);
	}
}
