package com.selsano.bloodsvscrips;

import android.content.Context;

import com.selsano.bloodsvscrips.manager.SceneManager;
import com.selsano.bloodsvscrips.scene.GameScene;
import com.selsano.bloodsvscrips.scene.MainMenuScene;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as a new process does. Robolectric keeps the game's static fields from one test
 * to the next, so they are set back to their start values first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	/** Where PLAY stands on the menu while RESTART is hidden, in camera coordinates. */
	protected static final float PLAY_X = 650, PLAY_Y = 290;

	protected ActivityController<GameActivity> game;

	/**
	 * Runs before every test. savedProgressSurvivesANewStart also calls it between its two starts.
	 */
	@Before
	public void resetStatics() {
		// Scenes left from an earlier activity are dropped, so they cannot leak into the next
		// start.
		SceneManager.getInstance().menuScene = null;
		SceneManager.getInstance().gameScene = null;
		MainMenuScene.GameRun = false;
		GameScene.gameover = false;
		GameScene.musiclevel8 = false;
		GameScene.CANLOADLEVEL = true;
		GameScene.sceneCleared = false;
		GameScene.player = null;
		GameScene.player2 = null;
		GameScene.bank = null;
		GameScene.shootableObjects.clear();
		GameActivity.mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	}

	protected GameActivity start() {
		// setup() takes the activity through create, start and resume, so the menu scene is in
		// place when this returns.
		game = Robolectric.buildActivity(GameActivity.class).setup();
		return game.get();
	}

	/** Saves the given level as the progress, starts the app and presses PLAY. */
	protected GameScene playLevel(int level) {
		// commit() writes before start() runs, so the new activity reads this level as the saved
		// progress.
		RuntimeEnvironment.getApplication().getSharedPreferences("progress", Context.MODE_PRIVATE).edit()
				.putInt("gamelevel", level).commit();
		GameLauncher.tap(start(), PLAY_X, PLAY_Y);
		return (GameScene) SceneManager.getInstance().gameScene;
	}

	/** Puts the player on foot at x, standing on the floor of the level. */
	protected static void movePlayer(float x) {
		// Body coordinates are pixels divided by 32. For example, x = 2330 gives 72.8125 and the
		// height 100 gives 3.125.
		GameScene.player.body.setTransform(x / 32f, 100 / 32f, 0);
	}
}
