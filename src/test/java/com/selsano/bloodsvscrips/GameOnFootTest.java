/*
 * Plays levels on foot from GameActivity and checks the HUD, both control layouts, pickups, death
 * and game over, the level exit, the menu and jump pads. Static GameScene and GameConstants fields
 * are read and set directly. Progress lives in the "progress" SharedPreferences: values are seeded
 * before playLevel to set the starting state and are read back after saves. Level objects are
 * found in GameScene.shootableObjects by loader class and current scene, and HUD controls by their
 * texture region. Time passes only through play, and taps use camera coordinates.
 */
package com.selsano.bloodsvscrips;

import static com.selsano.bloodsvscrips.GameLauncher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.selsano.bloodsvscrips.base.GameConstants;
import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.manager.SceneManager;
import com.selsano.bloodsvscrips.object.Bitch;
import com.selsano.bloodsvscrips.object.Cops;
import com.selsano.bloodsvscrips.object.Enemy;
import com.selsano.bloodsvscrips.object.Lowrider;
import com.selsano.bloodsvscrips.object.Player;
import com.selsano.bloodsvscrips.object.Robocop;
import com.selsano.bloodsvscrips.scene.GameScene;
import com.selsano.bloodsvscrips.scene.InterstitialSample;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The game on foot, played from GameActivity: HUD, controls, pickups, death, exit, menu, jump pads. */
public class GameOnFootTest extends GameTestBase {
	/**
	 * Named R here, so R.left_region and the like are ResourcesManager fields, not Android
	 * resource ids.
	 */
	private static final ResourcesManager R = ResourcesManager.getInstance();
	private static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE, UP = MotionEvent.ACTION_UP;

	@After
	public void unseed() {
		// jumpPads installs a Random whose nextBoolean is always true, so a fresh one is put back
		// after every test.
		GameScene.rnd = new Random();
	}

	private static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("progress", Context.MODE_PRIVATE);
	}

	private static GameScene scene() {
		return (GameScene) SceneManager.getInstance().gameScene;
	}

	private static IEntity shown() {
		return ResourcesManager.getEngine().getScene();
	}

	/** The visible sprite on the given art among parent's children, or null. */
	private static Sprite find(IEntity parent, ITextureRegion region) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			IEntity child = parent.getChildByIndex(i);
			// Matches the texture region by identity and skips hidden sprites, so a hidden control
			// counts as absent (null).
			if (child.isVisible() && child instanceof Sprite && ((Sprite) child).getTextureRegion() == region)
				return (Sprite) child;
		}
		return null;
	}

	private static int tile(ITextureRegion hudButton) {
		// Throws NullPointerException if the button is hidden. Tile 0 marks the selected weapon's
		// button: with the gun chosen, the gun shows 0 and the fist 1.
		return ((TiledSprite) find(GameScene.gameHUD, hudButton)).getCurrentTileIndex();
	}

	private static int bars() {
		int n = 0;
		// Spent bars are hidden, so the visible count follows the ammo.
		for (IEntity bar : scene().PatronsEntitiesList)
			n += bar.isVisible() ? 1 : 0;
		return n;
	}

	/** The n-th object of the level of the given loader type (its anonymous subclasses). */
	private static <T> T nth(Class<T> type, int n) {
		// Level objects are anonymous subclasses of the loader types, so the exact superclass is
		// compared. n counts down over the matches in the current scene, and the n-th from 0 is
		// returned.
		for (Sprite s : GameScene.shootableObjects)
			if (s.getClass().getSuperclass() == type && s.getParent() == scene() && n-- == 0)
				return type.cast(s);
		return null;
	}

	private static void load(int level) {
		// Loads the level straight through SceneManager, bypassing the menu.
		GameConstants.gamelevel = level;
		SceneManager.getInstance().loadGameScene(ResourcesManager.getEngine());
		play(0.2f);
	}

	private static void hitEnemy() {
		movePlayer(1700); // level 1's walking enemyeasy
		play(0.3f);
	}

	@Test
	public void playShowsSavedLevelAndHud() {
		// Seeded before playLevel so the new scene starts from these values.
		saved().edit().putInt("score", 700).putInt("health", 3).putInt("lives", 2).putInt("patrons", 4).commit();
		GameScene scene = playLevel(3);
		play(0.3f);
		assertSame(scene, shown());
		assertNotNull(nth(Lowrider.class, 0)); // from level/3.lvl
		assertEquals("[700$]", texts(GameScene.gameHUD).toString());
		assertEquals(3, GameScene.player.livessprite.getCurrentTileIndex());
		assertEquals(2, GameScene.player.lifessprite.getCurrentTileIndex());
		assertEquals(4, bars());
		for (ITextureRegion control : new ITextureRegion[] { R.left_region, R.right_region, R.up_region, R.f_region,
				R.hudgun_region, R.hudkulak_region })
			assertNotNull(find(GameScene.gameHUD, control));
		movePlayer(1300);
		play(0.1f);
		// The camera follows the player on x.
		assertEquals(GameScene.player.getX(), R.camera.getCenterX(), 1);
	}

	@Test
	public void controlsInBothLayouts() {
		saved().edit().putInt("patrons", 3).putBoolean("firstRun", false).commit();
		playLevel(4);
		Player p = GameScene.player;
		touch(game.get(), DOWN, 50, 50); // held left from the start, then right past the exit
		play(1);
		// Held left from the start, the player stops at about 22 and stays at y 73; held right,
		// the player stops at about 2378.
		assertEquals(22, p.getX(), 2);
		assertEquals(73, p.getY(), 2);
		movePlayer(2300);
		touch(game.get(), MOVE, 150, 50);
		play(1);
		assertEquals(2378, p.getX(), 2);
		assertEquals(73, p.getY(), 2);
		touch(game.get(), UP, 150, 50);
		// The first layout keeps running when the fist is released. After the flag is set and
		// level 4 is reloaded, the same release stops the run.
		controls(false);
		GameActivity.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
		load(4);
		controls(true);
	}

	private void controls(boolean stopOnRelease) {
		GameActivity a = game.get();
		Player p = GameScene.player;
		movePlayer(600);
		play(0.5f);
		float x = p.getX();
		touch(a, DOWN, 50, 50);
		play(0.5f);
		// Half a second of running left moves about 120 px; half a second right brings the player
		// back to the same x.
		assertEquals(x - 120, p.getX(), 10);
		touch(a, MOVE, 150, 50);
		play(0.5f);
		assertEquals(x, p.getX(), 10);
		touch(a, UP, 150, 50);
		play(0.1f);
		x = p.getX();
		play(0.3f);
		// Measured after 0.1 s to settle: once released, the player holds still.
		assertEquals(x, p.getX(), 0.5);
		tap(a, 650, 50);
		play(0.3f);
		// The tap at 650,50 jumps the player above 120 within 0.3 s.
		assertTrue(p.getY() > 120);
		play(1.5f);
		touch(a, DOWN, 150, 50);
		tap(a, 750, 100); // the fist; the second layout stops the run on its release
		assertTrue(p.attack);
		assertEquals(!stopOnRelease, p.canRunRight);
		play(0.1f);
		// During the attack the sprite is turned away from 0.
		assertNotEquals(0, p.getRotation(), 1);
		play(0.2f);
		assertFalse(p.attack);
		touch(a, UP, 150, 50);
		tap(a, 595, 445);
		// Picking the gun sets weapon 1 and player tile 5.
		assertEquals(1, p.weapon);
		assertEquals(5, p.getCurrentTileIndex());
		assertEquals(0, tile(R.hudgun_region));
		assertEquals(1, tile(R.hudkulak_region));
		int ammo = GameConstants.patrons;
		tap(a, 750, 100);
		// Each shot takes one ammo and hides one bar; the bullet is more than 100 px ahead after
		// 0.2 s.
		assertEquals(ammo - 1, GameConstants.patrons);
		assertEquals(ammo - 1, bars());
		Sprite bullet = find(scene(), R.mBulletTextureRegion);
		play(0.2f);
		assertTrue(bullet.getX() > p.getX() + 100);
		tap(a, 500, 445);
		// The button at 500,445 selects the fist again: weapon 0 and player tile 1.
		assertEquals(0, p.weapon);
		assertEquals(1, p.getCurrentTileIndex());
		assertEquals(1, tile(R.hudgun_region));
		assertEquals(0, tile(R.hudkulak_region));
	}

	@Test
	public void pickups() {
		// Two lives, so the heart at 600 can raise them to 3.
		saved().edit().putInt("lives", 2).commit();
		playLevel(1);
		GameActivity a = game.get();
		movePlayer(300);
		play(0.2f);
		assertEquals("[100$]", texts(GameScene.gameHUD).toString());
		movePlayer(400);
		play(0.2f);
		// The ammo pickup at 400 sets 20, and the arrow stays at the gun button until it is first
		// pressed; that press also saves firstRun as false.
		assertEquals(20, GameConstants.patrons);
		assertEquals(20, bars());
		assertNotNull(find(GameScene.gameHUD, R.arrow_region));
		tap(a, 595, 445);
		assertNull(find(GameScene.gameHUD, R.arrow_region));
		assertFalse(saved().getBoolean("firstRun", true));
		movePlayer(600);
		play(0.2f);
		assertEquals(3, GameConstants.lives);
		assertEquals(3, GameScene.player.lifessprite.getCurrentTileIndex());
		tap(a, 500, 445);
		Bitch girl = nth(Bitch.class, 0);
		while (girl.getX() > 780) // clear of the coin at 850
			play(0.05f);
		movePlayer(girl.getX());
		play(0.1f);
		assertFalse(girl.isVisible());
		// Touching a girl at 0$ removes her and leaves the score at 0.
		assertEquals(0, GameConstants.score);
		GameConstants.score = 100;
		girl = nth(Bitch.class, 1);
		movePlayer(girl.getX() - 60);
		touch(a, DOWN, 150, 50);
		tap(a, 750, 100);
		play(0.2f);
		assertFalse(girl.isVisible());
		// Punching the second girl removes her at no cost: the score stays 100.
		assertEquals(100, GameConstants.score);
		load(4);
		movePlayer(2250); // the bank, hidden until the boss is beaten
		play(0.3f);
		assertEquals(100, GameConstants.score);
		Enemy boss = nth(Enemy.class, 0);
		// The boss is beaten by calling decreaseLives directly; the bank then pays 5000, from 100
		// to 5100.
		while (boss.isVisible())
			boss.decreaseLives();
		play(0.5f);
		assertEquals(5100, GameConstants.score);
	}

	@Test
	public void deathAndGameOver() {
		saved().edit().putInt("health", 1).putInt("lives", 2).commit();
		GameScene scene = playLevel(1);
		GameActivity a = game.get();
		hitEnemy();
		assertTrue(texts(scene).contains("Looser"));
		// The death is saved at once, with lives 2 to 1.
		assertEquals(1, saved().getInt("lives", 0));
		// A centre tap on Looser builds a new scene with full health and the remaining life.
		tap(a, 400, 240);
		play(0.2f);
		assertNotSame(scene, scene());
		assertSame(scene(), shown());
		assertEquals(5, GameConstants.health);
		assertEquals(1, GameConstants.lives);
		assertEquals(5, GameScene.player.livessprite.getCurrentTileIndex());
		GameConstants.health = 1;
		hitEnemy();
		assertTrue(texts(scene()).contains("Game Over"));
		// The last life lost ends the game: the save is reset to level 1, score 0 and 3 lives, and
		// RESTART is gone from the menu.
		assertEquals("1 0 3", saved().getInt("gamelevel", 0) + " " + saved().getInt("score", -1) + " "
				+ saved().getInt("lives", 0));
		tap(a, 400, 240);
		assertSame(SceneManager.getInstance().menuScene, shown());
		assertFalse(texts(SceneManager.getInstance().menuScene).contains("RESTART"));
		tap(a, PLAY_X, PLAY_Y);
		play(0.2f);
		assertSame(scene(), shown());
		assertEquals(3, GameScene.player.lifessprite.getCurrentTileIndex());
	}

	@Test
	public void exit() {
		GameScene scene = playLevel(1);
		GameActivity a = game.get();
		movePlayer(2330);
		play(0.1f);
		assertTrue(texts(GameScene.gameHUD).contains("NEED 1000$ FOR NEXT LEVEL"));
		assertNull(shadowOf(a).getNextStartedActivity());
		// With 1500 at the exit, 1000 is spent and 500 kept. Level 2 is saved, InterstitialSample
		// is started and the old scene is emptied.
		GameConstants.score = 1500;
		play(0.1f);
		assertEquals(InterstitialSample.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, saved().getInt("gamelevel", 0));
		assertEquals(500, saved().getInt("score", 0));
		assertTrue(GameScene.sceneCleared);
		assertEquals(0, scene.getChildCount());
		assertNotSame(scene, scene());
		assertSame(scene(), shown());
		assertEquals("[500$]", texts(GameScene.gameHUD).toString());
		assertNotNull(nth(Cops.class, 0)); // from level/2.lvl
	}

	@Test
	public void backToMenu() {
		GameScene scene = playLevel(4);
		GameActivity a = game.get();
		back(a);
		assertSame(SceneManager.getInstance().menuScene, shown());
		assertTrue(texts(SceneManager.getInstance().menuScene).contains("RESTART"));
		// 650,315 resumes the same scene; 650,265 is RESTART, which builds a new one.
		tap(a, 650, 315);
		assertSame(scene, shown());
		assertTrue(GameScene.gameHUD.isVisible());
		back(a);
		tap(a, 650, 265);
		play(0.2f);
		assertNotSame(scene, scene());
		assertSame(scene(), shown());
		// RESTART keeps the level and the lives.
		assertEquals("4 2", GameConstants.gamelevel + " " + GameConstants.lives);
		GameConstants.lives = 0;
		back(a);
		tap(a, 650, 265);
		play(0.2f);
		// With 0 lives, RESTART returns to level 1 with 3 lives and saves level 1.
		assertEquals("1 3", GameConstants.gamelevel + " " + GameConstants.lives);
		assertEquals(1, saved().getInt("gamelevel", 0));
	}

	@Test
	public void jumpPads() {
		// Fixes every nextBoolean roll to true, so the random pad always takes the same branch.
		GameScene.rnd = new Random() {
			@Override
			public boolean nextBoolean() {
				return true;
			}
		};
		playLevel(4);
		movePlayer(1150);
		assertEquals(12, fastestClimb(nth(Enemy.class, 0)), 0.5); // jumpright at 1740
		load(6);
		movePlayer(1150);
		assertEquals(15, fastestClimb(nth(Robocop.class, 0)), 0.5); // jumprandom at 1500
	}

	private static float fastestClimb(Enemy enemy) {
		// Samples the upward velocity each frame for 600 frames (10 s of game time) and returns
		// the largest value, which is the pad's launch speed.
		float top = 0;
		for (int i = 0; i < 600; i++) {
			play(1 / 60f);
			top = Math.max(top, enemy.body.getLinearVelocity().y);
		}
		return top;
	}

	@Test
	public void jumpOnlyFromGround() {
		playLevel(2);
		GameActivity a = game.get();
		Player p = GameScene.player;
		movePlayer(300);
		play(0.5f);
		tap(a, 650, 50);
		play(0.3f);
		tap(a, 650, 50); // refused in the air
		float top = 0;
		for (int i = 0; i < 60; i++) {
			play(1 / 60f);
			top = Math.max(top, p.getY());
		}
		// A single jump from the floor peaks below 230.
		assertTrue(top < 230);
		p.body.setTransform(600 / 32f, 260 / 32f, 0); // onto the platform2 at 600,200
		play(1);
		tap(a, 650, 50);
		play(0.3f);
		// From the platform, the same jump rises above 300.
		assertTrue(p.getY() > 300);
	}

	@Test
	public void livesRules() {
		GameScene scene = playLevel(1);
		movePlayer(600); // a heart at 3 lives: love.png has no 5th tile
		play(0.2f);
		assertEquals(3, GameScene.player.lifessprite.getCurrentTileIndex());
		hitEnemy(); // with health left a hit costs health only
		assertEquals("4 3", GameConstants.health + " " + GameConstants.lives);
		assertEquals(4, GameScene.player.livessprite.getCurrentTileIndex());
		assertFalse(texts(scene).contains("Looser"));
		GameConstants.health = 1;
		play(0.3f);
		hitEnemy(); // RESTART after a death takes no second life
		back(game.get());
		tap(game.get(), 650, 265);
		play(0.2f);
		// Health is back to 5 and lives stay at 2.
		assertEquals("5 2", GameConstants.health + " " + GameConstants.lives);
	}

	@Test
	public void nothingToTake() {
		GameScene scene = playLevel(1);
		GameActivity a = game.get();
		tap(a, 595, 445);
		tap(a, 750, 100); // the gun without ammo
		assertEquals(0, GameConstants.patrons);
		// No bullet is created without ammo.
		assertNull(find(scene, R.mBulletTextureRegion));
		Bitch girl = nth(Bitch.class, 1);
		movePlayer(girl.getX()); // a girl at 0$
		play(0.1f);
		assertFalse(girl.isVisible());
		assertEquals(0, GameConstants.score);
	}
}
