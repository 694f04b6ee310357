package com.selsano.bloodsvscrips.object;

import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.scene.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The pool of the bullets that the tank and the enemies fire; one that hits the player or the car
 * costs the player health.
 */
public class BulletArrayOfTank extends BulletArray {
	/**
	 * Its pool is separate from BulletArray's, because the pool is an instance field.
	 */
	private static final BulletArrayOfTank INSTANCE = new BulletArrayOfTank();

	public static BulletArrayOfTank getInstance() {
		return INSTANCE;
	}

	@Override
	protected ITextureRegion getTextureRegion() {
		return ResourcesManager.getInstance().mBulletTankTextureRegion;
	}

	@Override
	protected boolean hit(Sprite bullet) {
		// Hitting either the player or the car costs the player's health.
		if (!hits(bullet, GameScene.player) && !hits(bullet, GameScene.player2))
			return false;
		GameScene.player.decreaseLives();
		return true;
	}

	private static boolean hits(Sprite bullet, IEntity target) {
		// player2 may be null or detached, and such a target is skipped.
		return target != null && target.hasParent() && target.isVisible() && bullet.collidesWith(target);
	}

	/** Like Tank.startshoot: every second the shooter fires a bullet toward the player's side. */
	public void startShooting(final IEntity shooter) {
		// Repeats every second. It stops once the shooter's update handlers are cleared, as
		// Enemy.beaten does.
		shooter.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The side is picked per shot. A player at the shooter's x counts as right.
				float side = GameScene.player.getX() >= shooter.getX() ? 1 : -1;
				Sprite bullet = getBulletFromBulletPool();
				bullet.setRotation(side > 0 ? 0 : 180f);
				// Example: a shooter at (100, 300) firing right sends the bullet from (140, 291)
				// to (2100, 291) in 1 s.
				bullet.registerEntityModifier(new MoveModifier(1f, shooter.getX() + 40f * side, shooter.getY() - 9f,
						shooter.getX() + 2000f * side, shooter.getY() - 9f));
			}
		}));
	}
}
