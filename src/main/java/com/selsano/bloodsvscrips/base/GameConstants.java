package com.selsano.bloodsvscrips.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsano.bloodsvscrips.manager.ResourcesManager;

/**
 * The player's progress, kept in static fields for every scene to read and stored in the
 * activity's preferences so that it survives a restart of the app.
 */
public class GameConstants {
	/**
	 * These defaults match the ones load uses when nothing is stored.
	 */
	public static int gamelevel = 1;
	public static int health = 5;
	public static int lives = 3;
	public static int patrons = 0;
	public static int score = 0;
	public static boolean firstRun = true;
	public static boolean needSound = true;

	/**
	 * This needs ResourcesManager to be prepared first. The "progress" file is private to the app.
	 */
	private static SharedPreferences preferences() {
		return ResourcesManager.getInstance().activity.getSharedPreferences("progress", Context.MODE_PRIVATE);
	}

	public static void save() {
		// apply returns at once and writes to disk in the background.
		preferences().edit().putInt("gamelevel", gamelevel).putInt("health", health).putInt("lives", lives)
				.putInt("patrons", patrons).putInt("score", score).putBoolean("firstRun", firstRun)
				.putBoolean("needSound", needSound).apply();
	}

	/**
	 * Only lives and health are written here. The other fields reach storage only through save.
	 */
	public static void savelives() {
		preferences().edit().putInt("lives", lives).putInt("health", health).apply();
	}

	public static void savepatrons() {
		preferences().edit().putInt("patrons", patrons).apply();
	}

	public static void saveFirstRun() {
		preferences().edit().putBoolean("firstRun", firstRun).apply();
	}

	/** A new game starts at level 1 with 5 health, 3 lives, no ammo and no money. */
	public static void load() {
		SharedPreferences p = preferences();
		gamelevel = p.getInt("gamelevel", 1);
		health = p.getInt("health", 5);
		lives = p.getInt("lives", 3);
		patrons = p.getInt("patrons", 0);
		score = p.getInt("score", 0);
		firstRun = p.getBoolean("firstRun", true);
		needSound = p.getBoolean("needSound", true);
	}
}
