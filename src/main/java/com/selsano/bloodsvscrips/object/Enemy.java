package com.selsano.bloodsvscrips.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.scene.GameScene;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An enemy on foot. As built here it is the boss of its level, with 10 lives and a life bar; the
 * smaller enemies extend it with their own art and lives. GameScene wakes, moves and hits it.
 */
public class Enemy extends AnimatedSprite {
	public Body body;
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
	public int lives;
	private final PhysicsWorld physicsWorld;

	public Enemy(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld) {
		// The boss form: enemy_region and 10 lives.
		this(pX, pY, ResourcesManager.getInstance().enemy_region, "enemy", 10, vbo, physicsWorld);
	}

	protected Enemy(float pX, float pY, ITiledTextureRegion region, String userData, int lives,
			VertexBufferObjectManager vbo, PhysicsWorld physicsWorld) {
		super(pX, pY, region, vbo);
		this.xx = pX;
		this.yy = pY;
		this.lives = lives;
		this.physicsWorld = physicsWorld;
		// It passes through the player: GameScene's touch rules need the two sprites to overlap.
		FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(1, 0, 0);
		// One side's mask is enough: Box2D lets two fixtures touch only if each one's mask holds
		// the other's category.
		fixtureDef.filter.maskBits = ~Player.CATEGORY;
		body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyType.DynamicBody, fixtureDef);
		body.setUserData(userData);
		body.setFixedRotation(true);
		// The connector copies position only; the body never rotates.
		physicsConnector = new PhysicsConnector(this, body, true, false);
		physicsWorld.registerPhysicsConnector(physicsConnector);
	}

	public void startshoot() {
		BulletArrayOfTank.getInstance().startShooting(this);
	}

	public void createHUDlive() {
		livessprite = createLifeBar(lives);
	}

	/** Shows a boss's life bar at the top of the HUD. */
	static TiledSprite createLifeBar(int lives) {
		TiledSprite bar = new TiledSprite(400, 455, ResourcesManager.getInstance().bossenergy_region,
				ResourcesManager.getInstance().vbom);
		// The tile index equals the lives, so the region needs a tile for every count from 0 up to
		// the starting lives.
		bar.setCurrentTileIndex(lives);
		GameScene.gameHUD.attachChild(bar);
		return bar;
	}

	/** The track played when this enemy is hit. */
	protected Music hitMusic() {
		return ResourcesManager.getInstance().music3;
	}

	public void decreaseLives() {
		if (lives > 0)
			lives--;
		if (livessprite != null)
			livessprite.setCurrentTileIndex(lives);
		// The track plays on every hit, the last one included.
		hitMusic().play();
		if (lives == 0)
			beaten();
	}

	/** Leaves the level; a boss (one with a life bar) also shows the level's hidden rewards. */
	private void beaten() {
		canMove = false;
		setVisible(false);
		setIgnoreUpdate(true);
		clearUpdateHandlers();
		// The body is stopped and deactivated, not destroyed. It stays in the world but takes part
		// in no contact.
		body.setLinearVelocity(0, 0);
		body.setActive(false);
		// From here the sprite no longer follows the body.
		physicsWorld.unregisterPhysicsConnector(physicsConnector);
		// No life bar means a smaller enemy, which only leaves the level.
		if (livessprite == null)
			return;
		livessprite.setVisible(false);
		IEntity level = getParent();
		// Only direct children of the enemy's own parent are searched for tag9.
		for (int i = 0; i < level.getChildCount(); i++) {
			IEntity reward = level.getChildByIndex(i);
			if (reward.getTag() == GameScene.tag9) {
				reward.setVisible(true);
				reward.setIgnoreUpdate(false);
			}
		}
		// Not every level has a bank.
		if (GameScene.bank != null) {
			GameScene.bank.setVisible(true);
			GameScene.bank.setIgnoreUpdate(false);
		}
	}
}
