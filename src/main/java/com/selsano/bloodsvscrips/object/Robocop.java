package com.selsano.bloodsvscrips.object;

import com.selsano.bloodsvscrips.manager.ResourcesManager;

import org.andengine.audio.music.Music;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The robocop boss; its body is tagged "robocop" for the jump pads of level 6.
 */
public class Robocop extends Enemy {
	public Robocop(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld) {
		// Tagged "robocop" rather than "enemy", so a rule that matches "enemy" does not match it.
		// Ten lives.
		super(pX, pY, ResourcesManager.getInstance().robocop_region, "robocop", 10, vbo, physicsWorld);
	}

	@Override
	protected Music hitMusic() {
		// Its own hit track, in place of Enemy's music3.
		return ResourcesManager.getInstance().music7;
	}
}
