package com.selsano.bloodsvscrips.object;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A platform of the level; its bodies are made by the level loader.
 */
public class Platforma extends Sprite {
	public Platforma(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		// No body is made here, so this sprite alone takes part in no collision.
		super(pX, pY, pTextureRegion, vbo);
	}
}
