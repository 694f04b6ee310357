package com.selsano.bloodsvscrips.object;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A raised platform with its own static body, tagged "ground" so that the player can jump off it.
 */
public class Poduska extends Sprite {
	public Poduska(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld) {
		super(pX, pY, ResourcesManager.getInstance().platform2_region, vbo);
		// A static body never moves, so it needs no connector to stay aligned. Only the physics
		// world keeps a reference to it.
		PhysicsFactory.createBoxBody(physicsWorld, this, BodyType.StaticBody, GameScene.FIXTURE_DEF).setUserData("ground");
	}
}
