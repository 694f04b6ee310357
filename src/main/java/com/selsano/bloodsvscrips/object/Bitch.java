package com.selsano.bloodsvscrips.object;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A girl walking the street; the level loader gives her path and her rule.
 */
public class Bitch extends AnimatedSprite {
	public Bitch(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		// Only the sprite is built; she has no physics body here.
		super(pX, pY, pTextureRegion, vbo);
	}
}
