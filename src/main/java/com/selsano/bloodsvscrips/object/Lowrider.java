/*
 * A car enemy that patrols on its own. Each frame onManagedUpdate compares its x with the spawn x
 * to pick a direction, then sets the body's horizontal speed and keeps the vertical speed, so
 * gravity still acts.
 */
package com.selsano.bloodsvscrips.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A lowrider that cruises 300 px to the left of where it stands and back, while canMove is set.
 */
public class Lowrider extends Sprite {
	private static final float SPEED = 4f;

	/**
	 * Static and read by the constructor, so it must be set before each Lowrider is built.
	 */
	public static ITextureRegion iTextureRegion;
	public Body body;
	public PhysicsConnector physicsConnector;
	public boolean canCheck = true;
	public boolean canMove = true;
	/**
	 * Spawn x, the right end of the patrol; the left end is 300 px less.
	 */
	private final float xx;
	private boolean vectorR = false;

	public Lowrider(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld) {
		super(pX, pY, iTextureRegion, vbo);
		xx = pX;
		body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0, 0));
		body.setUserData("enemy");
		body.setFixedRotation(true);
		physicsConnector = new PhysicsConnector(this, body, true, false);
		physicsWorld.registerPhysicsConnector(physicsConnector);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Example: spawned at x 1000, it drives left at 4 m/s until x ≤ 700, then right until x ≥
		// 1000. Between the ends vectorR keeps its last value.
		if (getX() <= xx - 300)
			vectorR = true;
		else if (getX() >= xx)
			vectorR = false;
		// With canMove false only the horizontal speed is zeroed; the car still falls.
		body.setLinearVelocity(canMove ? (vectorR ? SPEED : -SPEED) : 0, body.getLinearVelocity().y);
	}
}
