package com.selsano.bloodsvscrips.object;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The garage of the car chase: tile 0 shut, tile 1 open.
 */
public class Garaj extends TiledSprite {
	public Garaj(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		// TiledSprite starts on tile 0, so the garage is built shut.
		super(pX, pY, pTextureRegion, vbo);
	}
}
