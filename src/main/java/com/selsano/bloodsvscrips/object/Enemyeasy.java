package com.selsano.bloodsvscrips.object;

import org.andengine.engine.camera.Camera;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A small enemy with one life, drawn with whichever region the level loader set last.
 */
public class Enemyeasy extends Enemy {
	/**
	 * Read when the enemy is built, so it must be set first. Each enemy keeps the region it was
	 * built with.
	 */
	public static ITiledTextureRegion iTextureRegion;
	public boolean canCheck = true;
	/** A random extra speed, up to 2 m/s, so that easy enemies don't walk in step. */
	public float extraSpeed = (float) Math.random() * 2f;

	public Enemyeasy(float pX, float pY, VertexBufferObjectManager vbo, Camera camera, PhysicsWorld physicsWorld) {
		// One life and the "enemy" tag.
		super(pX, pY, iTextureRegion, "enemy", 1, vbo, physicsWorld);
	}
}
