package com.selsano.bloodsvscrips;

import static com.selsano.bloodsvscrips.GameLauncher.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.view.MotionEvent;

import com.selsano.bloodsvscrips.base.GameConstants;
import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.manager.SceneManager;
import com.selsano.bloodsvscrips.object.Bigboss;
import com.selsano.bloodsvscrips.object.Cops;
import com.selsano.bloodsvscrips.object.Garaj;
import com.selsano.bloodsvscrips.object.Player2;
import com.selsano.bloodsvscrips.object.Tank;
import com.selsano.bloodsvscrips.scene.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Tests of the level 8 car chase, driven through touches on the HUD and through game time.
 */
public class CarChaseTest extends GameTestBase {
	private GameScene scene;

	/** Level 8 with the player walked into the car at 1650. */
	private Player2 chase() {
		scene = playLevel(8);
		movePlayer(1650);
		// One short step lets the walk into the car take effect before player2 is read.
		play(0.05f);
		return GameScene.player2;
	}

	/**
	 * Only direct children of the scene are scanned, in child order, so an object nested under
	 * another entity is not found.
	 */
	private <T> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (int i = 0; i < scene.getChildCount(); i++)
			if (type.isInstance(scene.getChildByIndex(i)))
				found.add(type.cast(scene.getChildByIndex(i)));
		return found;
	}

	/** Visible HUD entities centred at x,y; y 420 with x 0 counts the ammo or nitro bars. */
	private static int hud(float x, float y) {
		int n = 0;
		for (int i = 0; i < GameScene.gameHUD.getChildCount(); i++) {
			IEntity e = GameScene.gameHUD.getChildByIndex(i);
			// An x of 0 matches any Rectangle on that row instead of an exact x, so every visible
			// bar there is counted; otherwise both positions must match exactly.
			if (e.isVisible() && e.getY() == y && (x == 0 ? e instanceof Rectangle : e.getX() == x))
				n++;
		}
		return n;
	}

	private static void place(Player2 car, float x, float y) {
		// Body positions are the pixels divided by 32, with the angle reset to 0; 2500 px becomes
		// 78.125.
		car.body.setTransform(x / 32f, y / 32f, 0);
	}

	// 5 ammo bars before; the jump and fist buttons go, the nitro bars come.
	@Test
	public void carReplacesPlayer() {
		// Written before the level loads, so the level starts with the 5 bars checked just after.
		RuntimeEnvironment.getApplication().getSharedPreferences("progress", Context.MODE_PRIVATE).edit()
				.putInt("patrons", 5).commit();
		scene = playLevel(8);
		assertEquals(5, hud(0, 420));
		movePlayer(1650);
		play(0.5f);
		Player2 car = GameScene.player2;
		assertFalse(GameScene.player.hasParent());
		assertEquals(0, hud(650, 50) + hud(500, 445));
		assertTrue(ResourcesManager.getInstance().music2.isPlaying());
		assertTrue(GameScene.musiclevel8);
		assertEquals(20, hud(0, 420));
		assertSame(scene, car.getParent());
		// 372 is the car's height on road 1, allowing 2 px.
		assertEquals(372, car.getY(), 2);
		touch(game.get(), MotionEvent.ACTION_DOWN, 50, 50);
		play(0.3f);
		assertEquals(0, car.getCurrentTileIndex());
		assertTrue(car.getX() < 1900);
		float x = car.getX();
		touch(game.get(), MotionEvent.ACTION_MOVE, 150, 50);
		play(0.3f);
		assertEquals(1, car.getCurrentTileIndex());
		assertTrue(car.getX() > x + 30);
		touch(game.get(), MotionEvent.ACTION_UP, 150, 50);
		play(0.1f);
		assertEquals(0, car.body.getLinearVelocity().x, 0.01);
	}

	// Steering left, so the exhaust is the left system; the car falls off road 1 onto the floor.
	@Test
	public void nitro() {
		Player2 car = chase();
		touch(game.get(), MotionEvent.ACTION_DOWN, 50, 50);
		play(0.2f);
		// Plain steering moves the car at 8 to the left; holding nitro doubles this to 16.
		assertEquals(-8, car.body.getLinearVelocity().x, 0.01);
		touch(game.get(), MotionEvent.ACTION_DOWN, 750, 100);
		play(1);
		assertEquals(-16, car.body.getLinearVelocity().x, 0.01);
		assertTrue(scene.particleSystemLeft.isVisible());
		assertFalse(scene.particleSystemRight.isVisible());
		int left = car.azotpatron;
		// A second of nitro takes the 20 bars down to 10-12; the range absorbs a frame or two of
		// timing.
		assertTrue("" + left, left >= 10 && left <= 12);
		assertEquals(left, hud(0, 420));
		touch(game.get(), MotionEvent.ACTION_UP, 750, 100);
		play(0.3f);
		// Releasing nitro stops the use: the count holds for 0.3 s and the speed drops back to 8.
		assertEquals(left, car.azotpatron);
		assertFalse(scene.particleSystemLeft.isVisible());
		assertEquals(-8, car.body.getLinearVelocity().x, 0.01);
		touch(game.get(), MotionEvent.ACTION_DOWN, 750, 100);
		// Two more seconds use up the rest, and the nitro flag then clears by itself.
		play(2);
		assertEquals(0, car.azotpatron);
		assertEquals(0, hud(0, 420));
		assertFalse(car.nitro);
		assertFalse(scene.particleSystemLeft.isVisible());
		assertEquals(-8, car.body.getLinearVelocity().x, 0.01);
	}

	// The tank stops by 2.6 s; the car is then put on road 2, where the shells fly, right of it.
	@Test
	public void tankFires() {
		Player2 car = chase();
		play(2.9f);
		Tank tank = all(Tank.class).get(0);
		float x = tank.getX();
		assertTrue("" + x, x < 2120 && x > 2100);
		// 281 is the height of road 2, and 372 that of road 1.
		place(car, 2500, 281);
		play(1.2f);
		assertEquals(0, tank.getCurrentTileIndex());
		// No shell lands within the first 1.2 s; one lands in the next second, and the tank does
		// not move while firing.
		assertEquals(4, GameConstants.health);
		play(1);
		assertEquals(3, GameConstants.health);
		assertEquals(x, tank.getX(), 0.01);
	}

	// Cops run left on road 1 into the car at 1940; the car then waits right of the garage.
	@Test
	public void cops() {
		Player2 car = chase();
		int before = scene.getChildCount() - 1;
		Garaj garage = all(Garaj.class).get(0);
		play(3.05f);
		assertEquals(1, garage.getCurrentTileIndex());
		assertEquals(1, all(Cops.class).size());
		play(1);
		assertEquals(0, garage.getCurrentTileIndex());
		assertEquals(5, GameConstants.health);
		play(0.7f);
		assertEquals(4, GameConstants.health);
		assertFalse(all(Cops.class).get(0).isVisible());
		play(1.3f);
		assertEquals(2, all(Cops.class).size());
		// At 2400 on road 1 the car stays out of the later cops' way, so health holds at 4.
		place(car, 2400, 372);
		play(40);
		int cops = all(Cops.class).size();
		// Forty seconds add 12 children, and the next 6 s add no more cops.
		assertEquals(12, scene.getChildCount() - before);
		play(6);
		assertEquals(cops, all(Cops.class).size());
		assertEquals(4, GameConstants.health);
	}

	// Score 0 from the start, since movePlayer skips the coins.
	@Test
	public void exit() {
		Player2 car = chase();
		Music music = ResourcesManager.getInstance().music2;
		place(car, 3440, 281);
		play(0.05f);
		assertTrue(texts(GameScene.gameHUD).contains("NEED 1000$ FOR NEXT LEVEL"));
		// Leaving the exit at 3440 takes the notice down again.
		place(car, 3300, 281);
		play(0.2f);
		assertFalse(texts(GameScene.gameHUD).contains("NEED 1000$ FOR NEXT LEVEL"));
		assertEquals(8, GameConstants.gamelevel);
		// Exactly 1000 is enough; all of it is spent on leaving.
		GameConstants.score = 1000;
		place(car, 3440, 281);
		play(0.05f);
		assertEquals(0, GameConstants.score);
		assertEquals(9, GameConstants.gamelevel);
		assertFalse(music.isPlaying());
		assertFalse(GameScene.musiclevel8);
		play(0.5f);
		// Level 9 builds a new GameScene, so the field is read again before searching it.
		scene = (GameScene) SceneManager.getInstance().gameScene;
		assertEquals(1, all(Bigboss.class).size());
		assertSame(scene, GameScene.player.getParent());
	}

	// A shell at the last health: the notice stays in view, no more hits, a touch restarts level 8 on foot.
	@Test
	public void deathInChase() {
		Player2 car = chase();
		play(2.9f);
		// With 1 health the next shell is fatal.
		GameConstants.health = 1;
		place(car, 2500, 281);
		play(2.5f);
		Text notice = all(Text.class).get(0);
		assertTrue(texts(scene).contains("Looser"));
		assertEquals(notice.getX(), ResourcesManager.getInstance().camera.getCenterX(), 1);
		// The death costs a life and refills health to 5.
		assertEquals("2 5", GameConstants.lives + " " + GameConstants.health);
		tap(game.get(), 400, 240);
		play(0.5f);
		assertSame(SceneManager.getInstance().gameScene, GameScene.player.getParent());
		assertFalse(ResourcesManager.getInstance().music2.isPlaying());
	}

	// RESTART from the chase starts level 8 on foot; back and PLAY then must not resume the chase music.
	@Test
	public void restartFromChase() {
		chase();
		back(game.get());
		// In the menu, 650,265 is RESTART and 650,315 returns to the game shown.
		tap(game.get(), 650, 265);
		play(0.5f);
		back(game.get());
		tap(game.get(), 650, 315);
		assertTrue(GameScene.player.hasParent());
		assertFalse(ResourcesManager.getInstance().music2.isPlaying());
	}
}
