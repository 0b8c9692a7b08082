/*
 * Drives the level-select screen from the menu with taps and direct calls, reading its button and
 * star frames by field name through tile and tiles. Choices, theme and the one-time help survive
 * in prefs, so a second Player.atMenu shows what is kept across a restart. Star frames 0 to 3 show
 * earned stars and frame 4 marks a locked level, as the last test shows.
 */
package com.talvovex.i.actions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talvovex.arithmetic.ProblemGenerator.Difficulty;
import com.talvovex.arithmetic.ProblemGenerator.Operator;
import com.talvovex.mathvsmummy.Player;
import com.talvovex.util.GameContext;
import com.talvovex.util.GamePrefs;

import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectScreenTest {

	static int tile(Object sprite) throws Exception {
		return (Integer) Player.field(sprite, "mCurrentTileIndex");
	}

	/**
	 * Reads a sprite array field of the screen by name and returns each sprite's frame in order.
	 */
	static int[] tiles(String part, LevelSelectScreen screen) throws Exception {
		Object[] sprites = (Object[]) Player.field(screen, part);
		int[] tiles = new int[sprites.length];
		for (int i = 0; i < tiles.length; i++)
			tiles[i] = tile(sprites[i]);
		return tiles;
	}

	/** Opens the screen from the main menu button and lets it grow in. */
	static LevelSelectScreen open(Player player) {
		// Taps the main menu button; after a second the screen has grown to full scale.
		player.tap(360, 400);
		player.idle(1);
		return GameContext.menuScene.levelSelectScreen;
	}

	@Test
	public void helpShowsOnceChoicesLightAndAreKeptAndLockedLevelsStay() throws Exception {
		Player player = Player.atMenu();
		LevelSelectScreen screen = open(player);
		assertTrue(screen.isVisible());
		assertEquals(1, screen.getScaleX(), 1e-4);
		// On the first opening the help overlay is the first touch area and takes the first tap
		// wherever it lands.
		assertSame(screen.helpOverlay, GameContext.currentScene.getTouchAreas().get(0));

		player.tap(154, 30); // on the help, over the subtraction button
		assertFalse(screen.helpOverlay.isVisible());
		assertEquals(Operator.ADDITION, screen.operation);
		// The repeated tap now picks subtraction, and the tap at (459, 435) picks the difficulty
		// that a restart later shows as GODLIKE.
		player.tap(154, 30);
		player.tap(459, 435);
		assertArrayEquals(new int[] { 0, 3, 4, 6 }, tiles("operationButtons", screen));
		assertArrayEquals(new int[] { 0, 2, 5 }, tiles("difficultyButtons", screen));

		player.tap(57 + 116 + 50, 200); // the second level, locked while the first has no stars
		assertEquals("Complete previous level to unlock this level.", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isVisible());

		player.tap(86, 444); // back button
		player.idle(1);
		assertFalse(screen.isVisible());
		// Seven touch areas: the main menu is back.
		assertEquals(7, GameContext.currentScene.getTouchAreas().size());

		open(player);
		player.tap(57 + 116 + 50, 200); // the first touch of a later opening reaches the level
		// The locked level's toast shows again, making two in all.
		assertEquals(2, ShadowToast.shownToastCount());
		player.back();
		assertFalse(screen.isVisible());
		assertEquals(7, GameContext.currentScene.getTouchAreas().size());

		// A fresh start keeps subtraction and GODLIKE, and the help overlay is not created again.
		screen = open(Player.atMenu());
		assertNull(screen.helpOverlay);
		assertEquals(Operator.SUBTRACTION, screen.operation);
		assertEquals(Difficulty.GODLIKE, screen.difficulty);
		assertArrayEquals(new int[] { 0, 3, 4, 6 }, tiles("operationButtons", screen));
	}

	@Test
	public void nextThemeSwitchesBackgroundAndTitleAndIsKept() throws Exception {
		Player player = Player.atMenu();
		LevelSelectScreen screen = open(player);
		player.tap(360, 240); // the help
		// The next-theme button: theme 1 brings five animated soldiers and title frame 1; after a
		// restart a second press wraps back to theme 0 with none.
		player.tap(657, 444);
		assertTheme(screen, 1, 5);

		player = Player.atMenu();
		screen = open(player);
		assertTheme(screen, 1, 5);
		player.tap(657, 444);
		assertTheme(screen, 0, 0);
	}

	private static void assertTheme(LevelSelectScreen screen, int theme, int soldiers) throws Exception {
		assertEquals(theme, GamePrefs.getSelectedBackground());
		// Counts the animated children of themeScene; the title is attached last and its frame
		// equals the theme.
		List<?> children = (List<?>) Player.field(Player.field(screen, "themeScene"), "mChildren");
		int animated = 0;
		for (Object child : children)
			if (child instanceof AnimatedSprite)
				animated++;
		assertEquals(soldiers, animated);
		assertEquals(theme, tile(children.get(children.size() - 1))); // the title
	}

	@Test
	public void starsShowUpToTheFirstLevelWithoutAndTheRestLocked() throws Exception {
		Player player = Player.atMenu();
		LevelSelectScreen screen = GameContext.menuScene.levelSelectScreen;
		// Stars for division, normal, levels 0 to 9; level 4 has 3 stars although level 3 has
		// none.
		int[] stored = { 3, 2, 1, 0, 3, 0, 0, 0, 0, 0 };
		for (int i = 0; i < stored.length; i++)
			GamePrefs.saveLevelStars(Operator.DIVISION, Difficulty.NORMAL, i, stored[i]);
		screen.selectOperation(Operator.DIVISION);
		screen.selectDifficulty(Difficulty.NORMAL);
		// Levels up to the first one without stars show their stars, and from there on frame 4
		// marks them locked, hiding level 4's 3 stars; selecting level 4 brings the unlock toast.
		assertArrayEquals(new int[] { 3, 2, 1, 0, 4, 4, 4, 4, 4, 4 }, tiles("levelStars", screen));
		screen.onLevelSelected(4);
		player.idle(0.1);
		assertEquals(1, ShadowToast.shownToastCount());

		// Saving 1 over level 4's stored 3 leaves 3, so the best count is kept; selecting the
		// difficulty again refreshes the frames.
		for (int i = 3; i < 10; i++)
			GamePrefs.saveLevelStars(Operator.DIVISION, Difficulty.NORMAL, i, 1);
		screen.selectDifficulty(Difficulty.NORMAL);
		assertArrayEquals(new int[] { 3, 2, 1, 1, 3, 1, 1, 1, 1, 1 }, tiles("levelStars", screen));

		// Easy division has no stars yet: level 0 is open with none and the rest are locked.
		screen.selectDifficulty(Difficulty.EASY);
		assertArrayEquals(new int[] { 0, 4, 4, 4, 4, 4, 4, 4, 4, 4 }, tiles("levelStars", screen));
	}
}
