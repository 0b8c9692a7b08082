/*
 * Stores player progress and settings in one private SharedPreferences file. init must run first
 * to set prefs and the shared editor. Every setter writes through that editor and commits at once,
 * and every getter reads prefs with a default for first use. Level stars use composite keys built
 * from operator, difficulty and level, while weapon unlocks and help flags use a prefix plus a
 * name or number. Volumes double as on/off switches, and the music setter also pushes its value to
 * AudioManager.
 */
package com.talvovex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvovex.arithmetic.ProblemGenerator;
import com.talvovex.data.Weapon;

public final class GamePrefs {
	public static SharedPreferences prefs = null;
	public static SharedPreferences.Editor editor = null;

	private static final String FIRST_RUN_KEY = "FIRSTRUN";
	private static final String DIFFICULTY_KEY = "DIFFICULTY";
	/**
	 * These key strings are what existing saves use; changing them makes old settings read back as
	 * their defaults.
	 */
	private static final String MUSIC_VOLUME_KEY = "MUSIC_ENABLED";
	private static final String SOUND_VOLUME_KEY = "SOUND_ENABLED";
	private static final String LAST_OPERATION_KEY = "LAST_OP";
	private static final String LAST_DIFFICULTY_KEY = "LAST_DI";
	private static final String MONEY_KEY = "MONEY";
	private static final String SELECTED_BACKGROUND_KEY = "SELECTED_BACKGROUND";
	private static final String SELECTING_WEAPON_KEY = "SELECTING_WEAPON";
	private static final String UNLOCK_WEAPON_KEY_PREFIX = "UNLOCK_WEAPON_";
	private static final String HELP_SHOWN_KEY_PREFIX = "HELP_SHOWN_";
	private static final String LEVEL_KEY_PREFIX = "LEVEL_";

	public static int getDifficulty() {
		return prefs.getInt(DIFFICULTY_KEY, 0);
	}

	public static int getLevelStars(
			ProblemGenerator.Operator operation,
			ProblemGenerator.Difficulty difficulty, int index) {
		return prefs.getInt(buildLevelKey(operation, difficulty, index), 0);
	}

	public static void setMusicVolume(float volume) {
		editor.putFloat(MUSIC_VOLUME_KEY, volume);
		editor.commit();
		AudioManager.setMusicVolume(volume);
	}

	/**
	 * Reads, adds and writes back. A negative delta spends money, and nothing here holds the total
	 * at or above zero.
	 */
	public static void addMoney(int delta) {
		setMoney(getMoney() + delta);
	}

	public static void setLastDifficulty(ProblemGenerator.Difficulty difficulty) {
		// Stores the index rather than the enum; getLastDifficulty turns it back.
		editor.putInt(LAST_DIFFICULTY_KEY,
				GameContext.difficultyToIndex(difficulty));
		editor.commit();
	}

	public static void setLastOperation(ProblemGenerator.Operator operation) {
		editor.putInt(LAST_OPERATION_KEY,
				GameContext.operatorToIndex(operation));
		editor.commit();
	}

	public static void saveLevelStars(
			ProblemGenerator.Operator operation,
			ProblemGenerator.Difficulty difficulty, int index, int stars) {
		int oldValue = getLevelStars(operation, difficulty, index);
		// Only a better result is written, so the best score is kept: with 2 stored, saving 1
		// changes nothing and saving 3 replaces it.
		if (oldValue < stars) {
			editor.putInt(buildLevelKey(operation, difficulty, index), stars);
			editor.commit();
		}
	}

	public static boolean isWeaponUnlocked(Weapon weapon) {
		// With no stored flag, a weapon that costs 0 counts as unlocked. The key uses the weapon's
		// description, so a changed description reads as a new, locked weapon.
		return prefs.getBoolean(UNLOCK_WEAPON_KEY_PREFIX + weapon.getDescription(),
				weapon.getCost() == 0);
	}

	public static ProblemGenerator.Difficulty getLastDifficulty() {
		// With nothing stored, index 0 maps back to EASY.
		return GameContext.difficultyFromIndex(prefs.getInt(
				LAST_DIFFICULTY_KEY, 0));
	}

	public static void setSoundVolume(float volume) {
		editor.putFloat(SOUND_VOLUME_KEY, volume);
		editor.commit();
	}

	public static void unlockWeapon(Weapon weapon) {
		editor.putBoolean(UNLOCK_WEAPON_KEY_PREFIX + weapon.getDescription(), true);
		editor.commit();
	}

	/**
	 * Returns the previous flag: false on the first call for a help index, true afterwards.
	 */
	public static boolean checkAndMarkHelpShown(int helpIndex) {
		boolean helpShown = prefs.getBoolean(HELP_SHOWN_KEY_PREFIX + helpIndex, false);
		if (!helpShown) {
			editor.putBoolean(HELP_SHOWN_KEY_PREFIX + helpIndex, true);
			editor.commit();
		}
		return helpShown;
	}

	public static boolean isLevelUnlocked(
			ProblemGenerator.Operator operation,
			ProblemGenerator.Difficulty difficulty, int index) {
		if (index == 0) {
			return true;
		}
		// Level 0 is always open, and any other level opens once the level before it has at least
		// one star; for example, level 4 needs stars on level 3.
		return getLevelStars(operation, difficulty, index - 1) > 0;
	}

	public static ProblemGenerator.Operator getLastOperation() {
		return GameContext
				.operationFromIndex(prefs.getInt(LAST_OPERATION_KEY, 0));
	}

	private static String buildLevelKey(
			ProblemGenerator.Operator operation,
			ProblemGenerator.Difficulty difficulty, int index) {
		// Keys take the shape LEVEL_<operation>_<difficulty>_<index>, with each part in its string
		// form.
		return LEVEL_KEY_PREFIX + operation + "_" + difficulty.toString() + "_" + index;
	}

	public static void setDifficulty(int difficulty) {
		editor.putInt(DIFFICULTY_KEY, difficulty);
		editor.commit();
	}

	public static int getMoney() {
		return prefs.getInt(MONEY_KEY, 0);
	}

	public static void setMoney(int money) {
		editor.putInt(MONEY_KEY, money);
		editor.commit();
	}

	/**
	 * Both volumes default to 1.0, so music and sound start out enabled.
	 */
	public static float getMusicVolume() {
		return prefs.getFloat(MUSIC_VOLUME_KEY, 1.0F);
	}

	public static void setSelectedBackground(int background) {
		editor.putInt(SELECTED_BACKGROUND_KEY, background);
		editor.commit();
	}

	public static int getSelectedBackground() {
		return prefs.getInt(SELECTED_BACKGROUND_KEY, 0);
	}

	public static void setSelectingWeapon(int weapon) {
		editor.putInt(SELECTING_WEAPON_KEY, weapon);
		editor.commit();
	}

	public static int getSelectingWeapon() {
		return prefs.getInt(SELECTING_WEAPON_KEY, 0);
	}

	public static float getSoundVolume() {
		return prefs.getFloat(SOUND_VOLUME_KEY, 1.0F);
	}

	public static boolean checkFirstRun() {
		// Defaults to true while the key is absent and then writes false, so only the very first
		// call returns true.
		boolean firstRun = prefs.getBoolean(FIRST_RUN_KEY, true);
		if (firstRun) {
			editor.putBoolean(FIRST_RUN_KEY, false);
			editor.commit();
		}
		return firstRun;
	}

	public static boolean isMusicEnabled() {
		// A volume of exactly zero means disabled; any positive value counts as enabled.
		return getMusicVolume() > 0;
	}

	public static boolean isSoundEnabled() {
		return getSoundVolume() > 0;
	}

	public static void init(Context context) {
		prefs = context.getSharedPreferences("TALVOVEX_" +
				"MATH_VS_MUMMY", Context.MODE_PRIVATE);
		// One editor is created here and reused by every setter, and each setter commits
		// synchronously.
		editor = prefs.edit();
	}
}
