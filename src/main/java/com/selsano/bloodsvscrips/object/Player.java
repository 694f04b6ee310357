package com.selsano.bloodsvscrips.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.selsano.bloodsvscrips.base.GameConstants;
import com.selsano.bloodsvscrips.manager.ResourcesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The player on foot. Tiles 0-1 run right and 2-3 run left with the fist, 4-5 and 6-7 with the
 * gun; 1, 3, 5 and 7 are the idle frames. The running flags set here are turned into the body's
 * speed in onManagedUpdate, so they can be set after the body is gone.
 */
public abstract class Player extends AnimatedSprite {
	private static final float RUN_SPEED = 8f;
	private static final float JUMP_SPEED = 12f;
	/** The player's collision category; the Enemy classes leave it out of their mask. */
	public static final short CATEGORY = 0x0002;

	public Body body;
	public PhysicsConnector physicsConnector;
	public TiledSprite livessprite;
	public TiledSprite lifessprite;
	/**
	 * Each frame of the two-frame run lasts 100 ms.
	 */
	public final long[] PLAYER_ANIMATE = new long[] { 100, 100 };
	public int weapon = 0;
	public boolean playerdead = false;
	public boolean attack = false;
	public boolean canattack = true;
	public boolean vektorRight = true;
	public boolean canRunRight = false;
	public boolean canRunLeft = false;
	public boolean canAskR = true;
	public boolean canAskL = true;
	private int footContacts = 0;

	public Player(float pX, float pY, VertexBufferObjectManager vbo, Camera camera, PhysicsWorld physicsWorld) {
		super(pX, pY, ResourcesManager.getInstance().player_region, vbo);
		FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
		fixtureDef.filter.categoryBits = CATEGORY;
		body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyType.DynamicBody, fixtureDef);
		body.setUserData("player");
		body.setFixedRotation(true);
		physicsConnector = new PhysicsConnector(this, body, true, false);
		physicsWorld.registerPhysicsConnector(physicsConnector);
		// The camera follows the player until Player2 takes the chase.
		camera.setChaseEntity(this);
	}

	public abstract void onDie();

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Right wins if both flags are set. The vertical speed is kept so jumps and falls go on.
		float speed = canRunRight ? RUN_SPEED : canRunLeft ? -RUN_SPEED : 0;
		body.setLinearVelocity(speed, body.getLinearVelocity().y);
	}

	public void setRunningR() {
		canRunRight = true;
		canRunLeft = false;
		vektorRight = true;
		// weapon picks a block of four tiles. Example: with weapon 1 the run right uses tiles 4-5.
		// weapon must be 0 or 1 to stay within the 8 tiles.
		animate(PLAYER_ANIMATE, weapon * 4, weapon * 4 + 1, true);
	}

	public void setRunningL() {
		canRunRight = false;
		canRunLeft = true;
		vektorRight = false;
		animate(PLAYER_ANIMATE, weapon * 4 + 2, weapon * 4 + 3, true);
	}

	public void setStop() {
		canRunRight = false;
		canRunLeft = false;
		// Example: facing left with weapon 1, the player stops on tile 7.
		stopAnimation(weapon * 4 + (vektorRight ? 1 : 3));
	}

	public void jump() {
		// footContacts counts the ground fixtures touched, so only a standing player can jump. The
		// jump sets speed rather than an impulse, so it does not depend on mass.
		if (footContacts < 1)
			return;
		body.setLinearVelocity(body.getLinearVelocity().x, JUMP_SPEED);
	}

	public void increaseFootContacts() {
		// Each call must be paired with decreaseFootContacts by the contact listener, or jumping
		// stays on or off.
		footContacts++;
	}

	public void decreaseFootContacts() {
		footContacts--;
	}

	/** Takes one health; the last one costs a life and ends in onDie; the lives are then saved. */
	public void decreaseLives() {
		GameConstants.health--;
		ResourcesManager.getInstance().music.play();
		// The tile is clamped at 0, so a negative count never indexes a tile.
		livessprite.setCurrentTileIndex(Math.max(GameConstants.health, 0));
		if (GameConstants.health > 0)
			return;
		// lives may go below 0, but its tile stays at 0.
		GameConstants.lives--;
		lifessprite.setCurrentTileIndex(Math.max(GameConstants.lives, 0));
		onDie();
		// Saved after onDie, which restores the health that the next life starts with.
		GameConstants.savelives();
	}

	/** Adds a life while love.png has a tile for it (0 to 3 lives). */
	public void increaseLives() {
		// Example: love.png with 4 tiles caps lives at 3. At the cap the call changes and saves
		// nothing.
		if (GameConstants.lives >= lifessprite.getTileCount() - 1)
			return;
		GameConstants.lives++;
		lifessprite.setCurrentTileIndex(GameConstants.lives);
		GameConstants.savelives();
	}
}
