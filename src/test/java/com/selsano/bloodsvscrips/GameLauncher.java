package com.selsano.bloodsvscrips;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selsano.bloodsvscrips.base.GameConstants;
import com.selsano.bloodsvscrips.manager.ResourcesManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts GameActivity in Robolectric, the Android host, and plays the steps given in -Dgame,
 * separated by ';': "tap X Y" (camera coordinates, 800x480, origin bottom-left), its two halves
 * "down X Y" and "up X Y", "back" and "wait S" (seconds of game time). After each step it prints
 * the scene shown, the visible texts of the scene and of the HUD, the saved progress and the
 * camera's centre. It does only the host's part: activities that the game starts are run, with
 * the game paused meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	@Test
	public void play() throws Exception {
		// setup runs the activity through create, start and resume.
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		System.out.println(state(game.get()));
		for (String step : System.getProperty("game", "").split(";")) {
			String[] words = step.trim().split("\\s+");
			// An unset or empty -Dgame splits into one empty word; it is skipped, so only the
			// first state is printed.
			if (words[0].isEmpty())
				continue;
			System.out.println("> " + step.trim());
			if (words[0].equals("tap"))
				tap(game.get(), Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			else if (words[0].equals("down") || words[0].equals("up"))
				touch(game.get(), words[0].equals("down") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP,
						Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			else if (words[0].equals("back"))
				back(game.get());
			else if (words[0].equals("wait"))
				play(Float.parseFloat(words[1]));
			else
				throw new IllegalArgumentException("unknown step: " + step);
			// Activities started by the step run before the state is printed, so that state
			// follows the game's return.
			runStartedActivities(game);
			System.out.println(state(game.get()));
		}
	}

	/** Runs each activity that the game started, as the host would, then resumes the game. */
	static void runStartedActivities(ActivityController<GameActivity> game) throws ClassNotFoundException {
		Intent intent;
		// Robolectric records started activities instead of running them; they are drained one at
		// a time, with the game paused for each.
		while ((intent = shadowOf(game.get()).getNextStartedActivity()) != null) {
			game.pause();
			Class<? extends Activity> started = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(started, intent).setup();
			// Lets the started screen's posted work run before it is checked.
			shadowOf(Looper.getMainLooper()).idle();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DfpInterstitialSample"))
				System.out.println(started.getSimpleName() + ": " + item.msg);
			// Cleared so the next screen prints only its own lines.
			ShadowLog.reset();
			System.out.println(started.getSimpleName() + (screen.get().isFinishing() ? " finished" : " still open"));
			screen.pause().stop().destroy();
			game.resume();
		}
	}

	public static void tap(Activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	public static void touch(Activity activity, int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Camera units become view pixels: x is scaled from 800 wide, and y is flipped because the
		// view's origin is at its top. On a 480-high view, y 50 becomes 430.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / 800f,
				(480f - y) * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		// The event is handed back to the pool once it has been dispatched.
		event.recycle();
	}

	public static void back(Activity activity) {
		// Only the key-down is sent.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Lets the game run for the given seconds of game time. */
	public static void play(float seconds) {
		// Game time is main looper time; the cast truncates, so 1/60 s becomes 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** The texts shown: visible themselves and through all their parents. */
	public static List<String> texts(Scene scene) {
		List<String> texts = new ArrayList<String>();
		// A hidden or null scene gives an empty list; a child scene, when present, is read too.
		if (scene != null && scene.isVisible()) {
			collect(scene, texts);
			if (scene.getChildScene() != null)
				collect(scene.getChildScene(), texts);
		}
		return texts;
	}

	private static void collect(IEntity entity, List<String> texts) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChildByIndex(i);
			// A hidden entity hides its whole subtree.
			if (!child.isVisible())
				continue;
			if (child instanceof Text)
				texts.add(((Text) child).getText().toString());
			collect(child, texts);
		}
	}

	public static String state(GameActivity activity) {
		Scene scene = ResourcesManager.getEngine().getScene();
		Camera camera = ResourcesManager.getInstance().camera;
		return "scene=" + scene.getClass().getSimpleName() + " texts=" + texts(scene) + " hud=" + texts(camera.getHUD())
				+ " level=" + GameConstants.gamelevel + " score=" + GameConstants.score + " health="
				+ GameConstants.health + " lives=" + GameConstants.lives + " ammo=" + GameConstants.patrons
				+ " camera=" + Math.round(camera.getCenterX()) + "," + Math.round(camera.getCenterY());
	}
}
