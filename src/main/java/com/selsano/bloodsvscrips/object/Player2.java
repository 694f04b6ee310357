/*
 * The car the player drives in the chase. The constructor builds a dynamic body, ties it to the
 * sprite and points the camera at it. Each frame onManagedUpdate turns the running flags of
 * GameScene.player into a horizontal speed, keeping the vertical one. The car has no input of its
 * own, so it needs GameScene.player to be set.
 */
package com.selsano.bloodsvscrips.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.scene.GameScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The car of the chase (tile 0 faces left, 1 right). It drives by the running flags that the car
 * controls set on GameScene.player, faster while nitro burns.
 */
public class Player2 extends TiledSprite {
	private static final float DRIVE_SPEED = 8f;
	private static final float NITRO_SPEED = 16f;

	public Body body;
	public PhysicsConnector physicsConnector;
	/** One unit for each of the 20 nitro bars. */
	public int azotpatron = 20;
	public boolean nitro = false;

	public Player2(float pX, float pY, VertexBufferObjectManager vbo, Camera camera, PhysicsWorld physicsWorld) {
		super(pX, pY, ResourcesManager.getInstance().car_region, vbo);
		body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0, 0));
		body.setUserData("player2");
		body.setFixedRotation(true);
		physicsConnector = new PhysicsConnector(this, body, true, false);
		physicsWorld.registerPhysicsConnector(physicsConnector);
		// This replaces the chase entity that Player's constructor set, so the camera follows the
		// car.
		camera.setChaseEntity(this);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Example: nitro on with canRunLeft set gives -16; with neither flag set the car halts.
		float speed = nitro ? NITRO_SPEED : DRIVE_SPEED;
		Player driver = GameScene.player;
		// canRunRight is tested first, so it wins if both flags are set.
		body.setLinearVelocity(driver.canRunRight ? speed : driver.canRunLeft ? -speed : 0, body.getLinearVelocity().y);
	}
}
