/*
 * Drives enemies and bosses across several levels through the launcher's touch, tap and play
 * helpers, then checks their lives, velocities, visibility, rewards and the score. Targets are
 * taken from the static GameScene.shootableObjects, keeping only those whose parent is the current
 * game scene, so objects left behind by a replaced scene are ignored. The restart helper goes
 * through the menu to swap in a new scene between cases. A seeded Random is installed before each
 * test, so rolls drawn from GameScene.rnd repeat from run to run.
 */
package com.selsano.bloodsvscrips;

import static com.selsano.bloodsvscrips.GameLauncher.play;
import static com.selsano.bloodsvscrips.GameLauncher.tap;
import static com.selsano.bloodsvscrips.GameLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.selsano.bloodsvscrips.base.GameConstants;
import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.manager.SceneManager;
import com.selsano.bloodsvscrips.object.Bitchboss;
import com.selsano.bloodsvscrips.object.Cops;
import com.selsano.bloodsvscrips.object.Enemy;
import com.selsano.bloodsvscrips.object.Enemyeasy;
import com.selsano.bloodsvscrips.object.Enemymedrandom;
import com.selsano.bloodsvscrips.object.Lowrider;
import com.selsano.bloodsvscrips.scene.GameScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EnemiesTest extends GameTestBase {
	/**
	 * Runs before every test, so each one starts from the same random sequence.
	 */
	@Before
	public void seed() {
		GameScene.rnd = new Random(1); // the jump pads' rolls
	}

	/** The current scene's shootable objects of a class, in level order. */
	private static <T> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Filtering is by parent, not visibility: hidden objects of the current scene still count,
		// while those of an earlier scene, which stay in the static list, do not.
		for (Sprite s : GameScene.shootableObjects)
			if (type.isInstance(s) && s.getParent() == SceneManager.getInstance().gameScene)
				found.add(type.cast(s));
		return found;
	}

	private static <T> T one(Class<T> type) {
		// Throws IndexOutOfBoundsException when the current scene holds no object of that type.
		return all(type).get(0);
	}

	/** Back to the menu, then RESTART on the given level. */
	private void restart(int level) {
		GameLauncher.back(game.get());
		// Set before the tap so that RESTART builds this level rather than the one being played.
		GameConstants.gamelevel = level;
		tap(game.get(), 650, 265);
		play(0.5f);
	}

	private void fire() {
		// The attack button: it swings the fist or fires the gun, depending on which weapon is
		// selected.
		tap(game.get(), 750, 100);
	}

	private void gun(int ammo) {
		// Selects the gun. The ammo is set after the tap, so the count given is what the following
		// shots use.
		tap(game.get(), 595, 445);
		GameConstants.patrons = ammo;
	}

	/** Puts the player beside the target, at its height, for a few frames. */
	private static void beside(Sprite target, float dx) {
		// Body coordinates are pixels divided by 32, and the angle is reset to zero.
		GameScene.player.body.setTransform((target.getX() + dx) / 32, target.getY() / 32, 0);
		play(0.05f);
	}

	@Test
	public void wakePatrolShoot() {
		playLevel(4);
		Enemy boss = one(Enemy.class);
		movePlayer(1050); // 750 px away: asleep
		play(0.5f);
		assertTrue(boss.canAsk);
		// 100 px closer than the sleeping distance wakes the boss: canAsk goes false and it walks
		// left at 6.
		movePlayer(1150);
		play(0.2f);
		assertFalse(boss.canAsk);
		assertEquals(-6, boss.body.getLinearVelocity().x, 0.01);
		movePlayer(400);
		// The smallest x seen over four seconds marks where the patrol turns; after that its
		// velocity is +6.
		float least = boss.getX();
		for (int i = 0; i < 40; i++) {
			play(0.1f);
			least = Math.min(least, boss.getX());
		}
		assertEquals(1080, least, 10); // turns 720 px left of its spawn
		assertEquals(6, boss.body.getLinearVelocity().x, 0.01);
		assertTrue(GameConstants.health < 5);
	}

	@Test
	public void touchAndHits() {
		playLevel(5);
		Enemyeasy easy = one(Enemyeasy.class);
		easy.extraSpeed = 1;
		Cops cop = one(Cops.class);
		Enemymedrandom med = one(Enemymedrandom.class);
		movePlayer(500);
		GameLauncher.touch(game.get(), MotionEvent.ACTION_DOWN, 150, 50); // run right into it
		play(0.85f);
		GameLauncher.touch(game.get(), MotionEvent.ACTION_UP, 150, 50);
		assertEquals(4, GameConstants.health); // once, then the pause
		assertEquals(3, easy.body.getLinearVelocity().x, 0.01);
		movePlayer(400);
		play(0.3f);
		// The fist is swung first and the player is then put on the enemy, so the swing lands; one
		// hit hides the easy enemy and deactivates its body.
		fire();
		movePlayer(easy.getX());
		play(0.05f);
		assertFalse(easy.isVisible());
		assertFalse(easy.body.isActive());
		fire();
		movePlayer(cop.getX() + 20);
		play(0.05f);
		// With the player 20 px to its right, one hit leaves the cop 2 lives and moving left at 3.
		assertEquals(2, cop.lives);
		assertEquals(-3, cop.body.getLinearVelocity().x, 0.01);
		movePlayer(1500);
		play(0.3f);
		fire();
		movePlayer(med.getX() - 20);
		play(0.05f);
		assertEquals(2, med.lives);
		assertEquals(3, med.body.getLinearVelocity().x, 0.01);
		movePlayer(1500);
		play(0.6f);
		assertEquals(1, med.getCurrentTileIndex() / 2); // frames 2-3 for 2 lives
		gun(1);
		// One gunshot from 1500 takes a further life, 2 to 1.
		fire();
		play(0.8f);
		assertEquals(1, med.lives);
		restart(3);
		Lowrider low = one(Lowrider.class);
		assertEquals(-4, low.body.getLinearVelocity().x, 0.01); // cruising left
		movePlayer(low.getX() - 150);
		fire();
		GameLauncher.touch(game.get(), MotionEvent.ACTION_DOWN, 150, 50); // run into it with the fist
		play(0.3f);
		assertFalse(low.isVisible());
		assertFalse(low.body.isActive());
		// Running into the lowrider with the fist out costs no health.
		assertEquals(5, GameConstants.health);
	}

	@Test
	public void bossesBeaten() {
		ResourcesManager r = ResourcesManager.getInstance();
		for (int level : new int[] { 4, 6, 9 }) {
			if (level == 4)
				playLevel(4);
			else
				restart(level);
			// Each boss level has its own track, which must be silent until that boss is beaten.
			Music track = level == 4 ? r.music3 : level == 6 ? r.music7 : r.music9;
			Enemy boss = one(Enemy.class);
			// Starts 400 px left of the boss's xx and waits until its y has come within 5 of yy.
			movePlayer(boss.xx - 400);
			do
				play(0.05f);
			while (boss.getY() > boss.yy - 5); // until it stands on the floor
			assertSame(GameScene.gameHUD, boss.livessprite.getParent());
			assertEquals(10, boss.livessprite.getCurrentTileIndex());
			assertFalse(track.isPlaying());
			gun(10);
			// Ten shots, one frame apart, use up exactly the 10 ammo just set and bring the boss
			// to 0 lives.
			for (int i = 0; i < 10; i++) {
				fire();
				play(1 / 60f);
			}
			play(1f);
			assertTrue(track.isPlaying());
			assertEquals(0, boss.lives);
			assertFalse(boss.isVisible() || boss.body.isActive() || boss.livessprite.isVisible());
			// Counts the visible children tagged tag9 in the boss's scene; a beaten boss leaves
			// three.
			int rewards = 0;
			for (int i = 0; i < boss.getParent().getChildCount(); i++) {
				IEntity child = boss.getParent().getChildByIndex(i);
				if (child.getTag() == GameScene.tag9 && child.isVisible())
					rewards++;
			}
			assertEquals(3, rewards);
			assertTrue(GameScene.bank.isVisible());
			int score = GameConstants.score;
			// The bank at 2250, shown once the boss is beaten, adds 5000 on contact.
			movePlayer(2250);
			play(0.2f);
			assertEquals(score + 5000, GameConstants.score);
		}
	}

	@Test
	public void bitchbossEnd() {
		GameScene scene = playLevel(10);
		IEntity day = ((ParallaxBackground) scene.getBackground()).getParallaxEntities().get(0).getEntity();
		assertSame(ResourcesManager.getInstance().midground_region, ((Sprite) day).getTextureRegion());
		Bitchboss boss = GameScene.bitchBoss;
		movePlayer(2400);
		play(0.1f);
		// Contact with the boss takes 100: the score goes from 300 to 200 on the next check.
		GameConstants.score = 300;
		float top = 0;
		for (int i = 0; i < 20; i++) {
			play(0.05f);
			top = Math.max(top, boss.getY());
		}
		assertTrue(top > 300); // it jumps whenever it lands
		assertSame(GameScene.gameHUD, boss.livessprite.getParent());
		beside(boss, 40);
		assertEquals(200, GameConstants.score);
		assertEquals(2, boss.move); // the player on its right
		assertEquals(10, boss.lives);
		int score = 0;
		// Each round steps back to 2400, records the score and then fires from 40 px left of the
		// boss. The loop ends at 0 lives or after 30 rounds, so the last recorded score is the one
		// the Mission Passed text quotes.
		for (int i = 0; i < 30 && boss.lives > 0; i++) {
			movePlayer(2400);
			play(0.3f);
			score = GameConstants.score;
			fire();
			beside(boss, -40);
			if (i == 0) {
				assertEquals(9, boss.lives);
				assertEquals(1, boss.move);
				assertTrue(ResourcesManager.getInstance().music10.isPlaying());
			}
		}
		play(0.1f);
		List<String> texts = texts(SceneManager.getInstance().gameScene);
		assertEquals(Arrays.asList("Mission Passed", "You've got " + score + "$"), texts.subList(0, 2));
		assertEquals(3, texts.size());
		// Beating the last boss saves level 1 as the progress.
		assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("progress", Context.MODE_PRIVATE)
				.getInt("gamelevel", 0));
		// A tap in the centre after Mission Passed returns to the menu.
		tap(game.get(), 400, 240);
		play(0.1f);
		assertSame(SceneManager.getInstance().menuScene, ResourcesManager.getEngine().getScene());
	}

	@Test
	public void bulletsPassHiddenAndOld() {
		playLevel(2);
		movePlayer(1200);
		play(0.2f);
		restart(2); // the old scene's player and cops stay in shootableObjects
		// Only the new scene's cops are listed, because all() filters by parent.
		List<Cops> cops = all(Cops.class);
		movePlayer(1000);
		play(0.1f);
		gun(4);
		for (int i = 0; i < 4; i++) {
			fire();
			play(0.1f);
		}
		play(1.5f);
		assertEquals(0, cops.get(0).lives);
		assertEquals(2, cops.get(1).lives); // the last bullet passed the beaten cop
	}

	@Test
	public void bitchbossLimits() {
		playLevel(10);
		Bitchboss boss = GameScene.bitchBoss;
		movePlayer(2400);
		play(0.1f);
		// The loop runs while move is 2, for at most 15 s, and tracks the boss's smallest x.
		movePlayer(3550);
		float least = boss.getX();
		for (int i = 0; i < 150 && boss.move == 2; i++) {
			play(0.1f);
			least = Math.min(least, boss.getX());
		}
		assertEquals(1, boss.move); // turned on the floor of the level
		assertTrue(least > 0 && boss.getY() > 0);
		// At 1 life, two hits in one frame must still end at 0 lives and show Mission Passed.
		boss.lives = 1;
		beside(boss, -60);
		gun(2);
		fire();
		fire(); // two hits in one frame
		play(0.2f);
		assertEquals(0, boss.lives);
		assertTrue(texts(SceneManager.getInstance().gameScene).contains("Mission Passed"));
	}
}
