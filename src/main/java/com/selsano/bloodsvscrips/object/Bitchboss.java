/*
 * A boss built on a plain Sprite, not on Enemy, so it repeats Enemy's movement fields and builds
 * its own dynamic body. BulletArray.hit reaches decreaseLives through its own instanceof check.
 * startshoot hands the boss to BulletArrayOfTank, which fires once a second. createHUDlive must
 * run before the first hit for the life bar to track the count.
 */
package com.selsano.bloodsvscrips.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.selsano.bloodsvscrips.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The boss of level 10. Its body is kept in a static field, which the level's contact listener
 * reads; when its lives run out GameScene ends the game.
 */
public class Bitchboss extends Sprite {
	/**
	 * Being static, a second Bitchboss would overwrite the first one's body here.
	 */
	public static Body body;
	public PhysicsConnector physicsConnector;
	public TiledSprite livessprite;
	public float xx;
	public float yy;
	public boolean canAsk = true;
	public boolean canMove = false;
	/** 0 still, 1 right, 2 left. */
	public int move = 0;
	public boolean vectorR = false;
	public boolean cancheck = true;
	public int lives = 10;

	public Bitchboss(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld) {
		super(pX, pY, ResourcesManager.getInstance().bitchboss_region, vbo);
		xx = pX;
		yy = pY;
		// Unlike Enemy, the fixture keeps Box2D's default mask, so this body does collide with the
		// player's category.
		body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0, 0));
		body.setUserData("enemybitch");
		body.setFixedRotation(true);
		// true, false: the sprite follows the body's position but not its rotation.
		physicsConnector = new PhysicsConnector(this, body, true, false);
		physicsWorld.registerPhysicsConnector(physicsConnector);
	}

	public void startshoot() {
		BulletArrayOfTank.getInstance().startShooting(this);
	}

	public void createHUDlive() {
		livessprite = Enemy.createLifeBar(lives);
	}

	/**
	 * Lives stop at 0 and music10 still plays on each hit; nothing in this method hides the boss
	 * when they run out.
	 */
	public void decreaseLives() {
		if (lives > 0)
			lives--;
		if (livessprite != null)
			livessprite.setCurrentTileIndex(lives);
		ResourcesManager.getInstance().music10.play();
	}
}
