package com.selsano.bloodsvscrips.object;

import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.manager.SceneManager;
import com.selsano.bloodsvscrips.scene.GameScene;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The pool of the player's bullets. A bullet lies in the current game scene and goes back to the
 * pool once its move ends or it hits something; an enemy with lives that it hits loses one.
 */
public class BulletArray {
	private static final BulletArray INSTANCE = new BulletArray();

	/**
	 * Holds only bullets that have finished a shot. A bullet is removed while it is in use.
	 */
	private final ArrayList<Sprite> pool = new ArrayList<Sprite>();

	public static BulletArray getInstance() {
		return INSTANCE;
	}

	public Sprite getBulletFromBulletPool() {
		Sprite bullet = null;
		// Bullets left in an old scene were disposed with it.
		while (bullet == null && !pool.isEmpty()) {
			Sprite pooled = pool.remove(pool.size() - 1);
			// Pooled bullets from another scene are dropped here, not reused.
			if (pooled.getParent() == SceneManager.getInstance().gameScene)
				bullet = pooled;
		}
		if (bullet == null) {
			bullet = createBullet();
			// A new bullet stays attached to this scene for good, and is hidden when it goes back
			// to the pool.
			SceneManager.getInstance().gameScene.attachChild(bullet);
		}
		bullet.setVisible(true);
		// Updates were switched off when the bullet was pooled. The caller must register its
		// MoveModifier before the next update, or the bullet returns to the pool at once.
		bullet.setIgnoreUpdate(false);
		return bullet;
	}

	private Sprite createBullet() {
		return new Sprite(0, 0, getTextureRegion(), ResourcesManager.getInstance().vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// No modifier left means the move has ended. Clearing the modifiers stops a hit
				// bullet from carrying its old move into the next shot.
				if (getEntityModifierCount() == 0 || hit(this)) {
					clearEntityModifiers();
					setVisible(false);
					// Ignoring updates from now on keeps the bullet from being added to the pool
					// twice.
					setIgnoreUpdate(true);
					pool.add(this);
				}
			}
		};
	}

	protected ITextureRegion getTextureRegion() {
		return ResourcesManager.getInstance().mBulletTextureRegion;
	}

	/** Tells whether the bullet hit a shootable object of its scene other than the player. */
	protected boolean hit(Sprite bullet) {
		// Only the first target hit counts, so one bullet takes at most one life.
		for (Sprite target : GameScene.shootableObjects) {
			if (target != GameScene.player && target.isVisible() && target.getParent() == bullet.getParent()
					&& bullet.collidesWith(target)) {
				if (target instanceof Enemy)
					((Enemy) target).decreaseLives();
				else if (target instanceof Bitchboss)
					((Bitchboss) target).decreaseLives();
				return true;
			}
		}
		return false;
	}

	public void clear() {
		// Only the pool's references go; the bullets stay in their scene.
		pool.clear();
	}
}
