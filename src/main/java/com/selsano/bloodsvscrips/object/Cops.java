package com.selsano.bloodsvscrips.object;

import com.selsano.bloodsvscrips.manager.ResourcesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A cop with three lives: on foot in the levels, and the cars that leave the garage in the chase.
 */
public class Cops extends Enemy {
	public Cops(float pX, float pY, VertexBufferObjectManager vbo, Camera camera, PhysicsWorld physicsWorld) {
		// Three lives and the "enemy" tag, with Enemy's default hit track.
		super(pX, pY, ResourcesManager.getInstance().cops_region, "enemy", 3, vbo, physicsWorld);
	}
}
