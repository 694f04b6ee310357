/*
 * A boss on foot with 10 lives. Enemy's constructor builds its body and movement state, and
 * Enemy.decreaseLives plays the track that hitMusic returns here on every hit.
 */
package com.selsano.bloodsvscrips.object;

import com.selsano.bloodsvscrips.manager.ResourcesManager;

import org.andengine.audio.music.Music;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The big boss; GameScene handles its touches only while cancheck2 is set.
 */
public class Bigboss extends Enemy {
	public boolean cancheck2 = true;

	public Bigboss(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld) {
		super(pX, pY, ResourcesManager.getInstance().bigboss_region, "enemy", 10, vbo, physicsWorld);
	}

	@Override
	protected Music hitMusic() {
		// Replaces Enemy's music3 for this boss only.
		return ResourcesManager.getInstance().music9;
	}
}
