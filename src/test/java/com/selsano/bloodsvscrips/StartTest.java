/*
 * Drives the whole game under Robolectric and checks what a player meets: the menu with its music
 * and sound button, progress kept across a relaunch, the ad screen after leaving a level, and the
 * process ending on back from the menu. Each test begins from the statics that GameTestBase
 * resets. It acts through taps, saved preferences and player moves, then reads results from the
 * scene graph, ResourcesManager's Music objects and the shared static fields of GameConstants.
 */
package com.selsano.bloodsvscrips;

import static com.selsano.bloodsvscrips.GameLauncher.play;
import static com.selsano.bloodsvscrips.GameLauncher.tap;
import static com.selsano.bloodsvscrips.GameLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selsano.bloodsvscrips.base.GameConstants;
import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.manager.SceneManager;
import com.selsano.bloodsvscrips.scene.GameScene;
import com.selsano.bloodsvscrips.scene.InterstitialSample;
import com.selsano.bloodsvscrips.scene.MainMenuScene;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends GameTestBase {
	/**
	 * Returns the menu scene's first TiledSprite child, which the tests treat as the sound button:
	 * tile 0 goes with sound on and tile 1 with sound muted. It fails with an AssertionError when
	 * the menu has no such child, and the cast throws if the menu scene is not a MainMenuScene.
	 */
	private static TiledSprite soundButton() {
		MainMenuScene menu = (MainMenuScene) SceneManager.getInstance().menuScene;
		for (int i = 0; i < menu.getChildCount(); i++)
			if (menu.getChildByIndex(i) instanceof TiledSprite)
				return (TiledSprite) menu.getChildByIndex(i);
		throw new AssertionError("no sound button");
	}

	/**
	 * Lists the eight tracks whose volumes the mute test checks; a track still null here would
	 * make the loops below throw.
	 */
	private static List<Music> tracks() {
		ResourcesManager r = ResourcesManager.getInstance();
		return Arrays.asList(r.menumusic, r.music, r.music2, r.music3, r.music4, r.music7, r.music9, r.music10);
	}

	@Test
	public void startShowsTheMenuWithItsMusic() {
		start();
		MainMenuScene menu = (MainMenuScene) ResourcesManager.getEngine().getScene();
		Sprite back = (Sprite) ((SpriteBackground) menu.getBackground()).getEntity();
		assertSame(ResourcesManager.getInstance().menu_back, back.getTextureRegion());
		// A fresh start shows PLAY alone, which is why GameTestBase can keep one fixed spot for
		// it.
		assertEquals(Arrays.asList("PLAY"), texts(menu));
		assertTrue(soundButton().isVisible());
		assertEquals(0, soundButton().getCurrentTileIndex());
		assertTrue(ResourcesManager.getInstance().menumusic.isPlaying());
	}

	@Test
	public void soundButtonMutesAndUnmutesEveryTrack() {
		GameActivity activity = start();
		// The second tap at the same point has to undo the first, so each half checks the volumes,
		// needSound and the button tile together.
		tap(activity, 650, 150);
		for (Music track : tracks())
			assertEquals(0f, track.getVolume(), 0f);
		assertFalse(GameConstants.needSound);
		assertEquals(1, soundButton().getCurrentTileIndex());
		tap(activity, 650, 150);
		for (Music track : tracks())
			assertEquals(track == ResourcesManager.getInstance().music2 ? 0.3f : 1f, track.getVolume(), 0f);
		assertTrue(GameConstants.needSound);
		assertEquals(0, soundButton().getCurrentTileIndex());
	}

	@Test
	public void savedProgressSurvivesANewStart() {
		start();
		GameConstants.gamelevel = 7;
		GameConstants.score = 2300;
		GameConstants.lives = 2;
		GameConstants.health = 4;
		GameConstants.patrons = 12;
		GameConstants.firstRun = false;
		GameConstants.needSound = false;
		GameConstants.save();
		// The first activity is torn down fully before the second start, as on a relaunch.
		game.pause().stop().destroy();
		resetStatics();
		// The in-memory values are zeroed and the flags set opposite to the saved ones, so the
		// checks below pass only if start() reads them back from storage: gamelevel goes 7, then
		// 0, then must be 7 again.
		GameConstants.gamelevel = GameConstants.score = GameConstants.lives = GameConstants.health = GameConstants.patrons = 0;
		GameConstants.firstRun = GameConstants.needSound = true;
		start();
		assertEquals(Arrays.asList(7, 2300, 2, 4, 12), Arrays.asList(GameConstants.gamelevel, GameConstants.score,
				GameConstants.lives, GameConstants.health, GameConstants.patrons));
		assertFalse(GameConstants.firstRun || GameConstants.needSound);
		// The saved sound setting mutes the level music and shows the muted tile.
		assertEquals(0f, ResourcesManager.getInstance().music2.getVolume(), 0f);
		assertEquals(1, soundButton().getCurrentTileIndex());
	}

	@Test
	public void levelExitShowsTheAdScreenWhichClosesWithoutAnAd() {
		playLevel(1);
		GameConstants.score = 1000;
		// Places the player at x 2330 on the level floor, then lets the game run for half a second
		// before the started activity is read.
		movePlayer(2330);
		play(0.5f);
		Intent intent = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(InterstitialSample.class.getName(), intent.getComponent().getClassName());
		// Robolectric records started activities without launching them, so the ad activity is
		// built here from the intent the game sent.
		ActivityController<InterstitialSample> ad = Robolectric.buildActivity(InterstitialSample.class, intent).setup();
		// PublisherInterstitialAd.loadAd posts its no-fill callback to the main looper, so idling
		// the looper is what delivers onAdFailedToLoad before the checks below.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ad.get().isFinishing());
		assertEquals("onAdFailedToLoad (No fill)", ShadowLog.getLogsForTag("DfpInterstitialSample").get(0).msg);
		// The level still advances from 1 to 2 even though no ad was shown.
		assertEquals(2, GameConstants.gamelevel);
	}

	/** System.exit ends the process, so the launcher runs in a JVM of its own. */
	@Test
	public void backOnTheMenuEndsTheProcess() throws Exception {
		// The child JVM gets this JVM's class path and runs GameLauncher through JUnitCore, with
		// the command script in the game property. Its stderr is discarded so that only stdout
		// lines are checked.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "-Drobolectric.usePreinstrumentedJars=false", "-Dgame=wait 1; back",
				"org.junit.runner.JUnitCore", GameLauncher.class.getName()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		List<String> lines = new ArrayList<String>();
		// Stdout is read to its end before waitFor, so the child never blocks on a full pipe.
		try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			for (String line; (line = out.readLine()) != null;)
				lines.add(line);
		}
		assertEquals(0, process.waitFor());
		// JUnitCore prints a line starting with "JUnit" first. If the run had returned, a time and
		// result summary would come last, so ending on "> back" with exit code 0 shows that
		// System.exit stopped the process at the back command. The list of lines serves as the
		// failure message.
		assertTrue(lines.toString(), lines.get(0).startsWith("JUnit") && lines.get(lines.size() - 1).equals("> back"));
		// The line before must name MainMenuScene, so back was pressed while the menu was showing.
		assertTrue(lines.toString(), lines.get(lines.size() - 2).startsWith("scene=MainMenuScene"));
	}
}
