/*
 * Helpers drive the real app through taps and idle time: levelSelect starts from a seeded menu,
 * open unlocks and enters a level and waits out the help and the intro, and type, clear, fire,
 * shop and pause tap the board by screen position. lowest reads the live scene's spawner by field
 * name, and shoot and win combine it with typing to play a level through.
 */
package com.talvovex.battle;

import com.talvovex.arithmetic.ProblemGenerator.Difficulty;
import com.talvovex.arithmetic.ProblemGenerator.Operator;
import com.talvovex.drop.Drop;
import com.talvovex.drop.Spawner;
import com.talvovex.mathvsmummy.Player;
import com.talvovex.util.GameContext;
import com.talvovex.util.GamePrefs;

import java.util.Random;

/**
 * Plays a battle for the tests as a player does: opens a level from the menu, types on the board's
 * keypad and fires. The board (gfx/gacon/hud.png, 176 px high) lies on the bottom edge; its keys
 * and buttons sit where GameHud places them.
 */
final class Battle {
	/**
	 * Top edge of the board on a 480-pixel-high screen: 480 - 176 = 304; board taps add their
	 * offsets to it.
	 */
	static final float BOARD = 480 - 176;
	/** Top-left corners of the 51 px digit keys on the board, by digit. */
	static final float[][] KEYS = { { 435, 67 }, { 226, 15 }, { 279, 15 }, { 331, 15 }, { 383, 15 },
			{ 435, 15 }, { 226, 67 }, { 279, 67 }, { 331, 67 }, { 383, 67 } };

	/** Starts the app and opens the level-select screen from the main button, its help image gone. */
	static Player levelSelect() {
		GameContext.random = new Random(1);
		Player player = Player.atMenu();
		// Taps the main button, then after a second a tap in the middle dismisses the help image.
		player.tap(360, 411);
		player.idle(1);
		player.tap(360, 240);
		return player;
	}

	/** Taps level button 0 to 9 of the addition, easy grid. */
	static void tapLevel(Player player, int level) {
		// Five columns 116 px apart and two rows 101 px apart: level 7 is tapped at (339, 301).
		player.tap(107 + 116 * (level % 5), 200 + 101 * (level / 5));
	}

	/** Opens an addition, easy level (the one before it won) up to the start of play. */
	static Player open(int level) {
		Player player = levelSelect();
		// One star on the level before unlocks this one; level 0 needs none.
		if (level > 0)
			GamePrefs.saveLevelStars(Operator.ADDITION, Difficulty.EASY, level - 1, 1);
		tapLevel(player, level);
		// Three seconds for loading, a tap to dismiss the help image, then 2.5 s for the intro
		// banner.
		player.idle(3);
		player.tap(360, 240);
		player.idle(2.5);
		return player;
	}

	static BattleScene scene() {
		return GameContext.battleScene;
	}

	static Spawner spawner() throws Exception {
		return (Spawner) Player.field(scene(), "spawner");
	}

	static void type(Player player, int number) {
		for (char digit : String.valueOf(number).toCharArray()) {
			float[] key = KEYS[digit - '0'];
			// Adds 25 to reach the middle of a 51-px key: digit 3 is tapped at (356, 344).
			player.tap(key[0] + 25, BOARD + key[1] + 25);
		}
	}

	static void clear(Player player) {
		player.tap(224, BOARD + 148);
	}

	static void fire(Player player) {
		player.tap(486, BOARD + 148);
	}

	static void shop(Player player) {
		player.tap(32, BOARD + 148);
	}

	static void pause(Player player) {
		player.tap(686, BOARD + 149);
	}

	/** The lowest mummy on the field that shows a problem, or null. */
	static Drop lowest(boolean boss) throws Exception {
		Drop lowest = null;
		// Only moving drops that show a problem count, and a larger y is lower on the screen.
		for (Drop drop : spawner().getDrops())
			if (drop.getProblem() != null && Player.field(drop, "state") == Drop.DropState.MOVING
					&& drop.isBoss() == boss && (lowest == null || drop.getY() > lowest.getY()))
				lowest = drop;
		return lowest;
	}

	/** Types and fires the answer of the mummy, then waits a little. */
	static void shoot(Player player, Drop drop) {
		type(player, drop.getProblem().result);
		fire(player);
		player.idle(0.3);
	}

	/** Types a wrong answer, fires, and waits until the screen stops shaking. */
	static void miss(Player player) {
		// Fills all five digits the keypad takes with nines.
		type(player, 99999);
		fire(player);
		player.idle(0.7);
	}

	/** Shoots the lowest mummies until the victory panel opens. */
	static void win(Player player) throws Exception {
		// Stops after 600 rounds even if the victory panel never opens.
		for (int i = 0; i < 600 && !scene().victoryPanel.isVisible(); i++) {
			Drop drop = lowest(false);
			if (drop == null)
				player.idle(0.5);
			else
				shoot(player, drop);
		}
	}
}
