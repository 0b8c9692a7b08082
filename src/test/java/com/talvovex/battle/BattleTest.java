/*
 * Plays whole battles through Battle's taps under Robolectric and checks what the scene, HUD,
 * spawner, prefs and Android services show. Private state is read by field name through part, and
 * the number of touch areas on the current scene tells which screen is up: 14 for the board, 7 for
 * the menu, fewer for panels. Each test opens a level, waits with idle for mummies, then follows
 * one path: loading and intro, falling and scoring, mistakes, victory, boss, defeat, shop, pause
 * or the ad banner.
 */
package com.talvovex.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvovex.arithmetic.ProblemGenerator.Difficulty;
import com.talvovex.arithmetic.ProblemGenerator.Operator;
import com.talvovex.data.Mummy;
import com.talvovex.drop.Drop;
import com.talvovex.mathvsmummy.Player;
import com.talvovex.mathvsmummy.R;
import com.talvovex.util.AudioManager;
import com.talvovex.util.GameContext;
import com.talvovex.util.GamePrefs;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.andengine.audio.music.Music;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattleTest {

	/**
	 * Shorthand for Player.field, used throughout to read fields by name.
	 */
	static Object part(Object owner, String name) throws Exception {
		return Player.field(owner, name);
	}

	/**
	 * Frame index of an AndEngine tiled sprite, which tells which state a button or icon is
	 * showing.
	 */
	static int tile(Object sprite) throws Exception {
		return (Integer) part(sprite, "mCurrentTileIndex");
	}

	static String text(Object text) throws Exception {
		return part(text, "mText").toString();
	}

	static int hits(Drop drop) throws Exception {
		return (Integer) part(drop, "hitsLeft");
	}

	static List<ITouchArea> areas() {
		return GameContext.currentScene.getTouchAreas();
	}

	/** The last entity the HUD attached (a banner). */
	static Sprite lastOnHud() throws Exception {
		// mChildren keeps attach order, so the last element is the entity attached most recently.
		List<?> children = (List<?>) part(Battle.scene().hud, "mChildren");
		return (Sprite) children.get(children.size() - 1);
	}

	/** Waits until a mummy shows its problem on the field. */
	static Drop waitForMummy(Player player) throws Exception {
		// At most 40 half-second waits, 20 s of game time, then returns whatever lowest finds,
		// possibly null.
		for (int i = 0; i < 40 && Battle.lowest(false) == null; i++)
			player.idle(0.5);
		return Battle.lowest(false);
	}

	static void assertFrozen(Player player, Drop drop) {
		// Zero tolerance: any movement during the two seconds fails.
		float y = drop.getY();
		player.idle(2);
		assertEquals(y, drop.getY(), 0);
	}

	@Test
	public void levelOpensBehindTheLoadingScreenWithHelpThenIntro() throws Exception {
		Player player = Battle.levelSelect();
		// Weapon 2 is chosen before the level opens, so the pair's leftSprite must show frame 2.
		GamePrefs.setSelectingWeapon(2);
		// currentMusic is static, so get(null) reads it; the menu music is kept to check that it
		// is released once the level has loaded.
		Field music = AudioManager.class.getDeclaredField("currentMusic");
		music.setAccessible(true);
		Music menuMusic = (Music) music.get(null);

		Battle.tapLevel(player, 0);
		// The loading layer covers the switch at once and is gone three seconds later.
		assertTrue(player.activity.effectsLayer.isVisible());
		player.idle(3);
		BattleScene battle = Battle.scene();
		assertFalse(player.activity.effectsLayer.isVisible());
		assertTrue(menuMusic.isReleased());
		assertTrue(((Music) music.get(null)).isPlaying());
		assertEquals(1, tile(part(battle.hud, "lives"))); // six hearts
		assertEquals(0, battle.hud.getAnswer());
		assertEquals("0", text(part(battle.hud, "counterText")));
		assertEquals(2, tile(part(part(battle, "pair"), "leftSprite")));

		// Until the help is dismissed only the help sprite takes touches, and five more seconds
		// spawn no mummy.
		assertEquals(1, areas().size());
		assertTrue(areas().get(0) instanceof HelpSprite);
		player.idle(5);
		assertTrue(Battle.spawner().getDrops().isEmpty());

		player.tap(360, 240);
		assertTrue(areas().isEmpty());
		// The start banner begins off-screen to the left at frame 0 and is centred a second later,
		// at x = (720 - width) / 2.
		Sprite intro = lastOnHud();
		assertSame(GameContext.resourceManager.bannerStart.getTexture(), intro.getTextureRegion().getTexture());
		assertEquals(0, tile(intro));
		assertTrue(intro.getX() < 0);
		player.idle(1);
		assertEquals((720 - intro.getWidth()) / 2, intro.getX(), 0.01);
		player.idle(1.5);
		assertEquals(14, areas().size()); // the board's four buttons and ten keys
		assertNotNull(waitForMummy(player));
	}

	@Test
	public void mummiesComeOutWithSumsAndFallAtTheLevelSpeed() throws Exception {
		Player player = Battle.open(0);
		BattleScene battle = Battle.scene();
		Drop drop = waitForMummy(player);

		// Mummies stay within the 720-px width and appear with their bottom between 230 and 300.
		assertTrue(drop.getX() >= 0 && drop.getX() + drop.getMovingWidth() <= 720);
		float bottom = drop.getY() + drop.getMovingHeight();
		assertTrue(bottom >= 230 && bottom < 300);
		String sum = drop.getProblem().expression;
		assertEquals(sum, text(part(part(drop, "problemBoard"), "label")));
		// Level 0 easy gives two-term sums, shown on the mummy's problem board and matching its
		// result.
		String[] terms = sum.split(" \\+ ");
		assertEquals(2, terms.length);
		assertEquals(drop.getProblem().result, Integer.parseInt(terms[0]) + Integer.parseInt(terms[1]));

		float y = drop.getY();
		player.idle(2);
		assertEquals(y + 2 * 10, drop.getY(), 0.5); // MummySpeed 10 of level 0, easy

		Sprite slider = (Sprite) part(battle.hud, "slider");
		int spawned = (Integer) part(battle, "spawned");
		// The slider is centred at spawned / 6 of a 164-px span: after 3 spawns its centre is at
		// 82.
		assertEquals(164f * spawned / 6 - slider.getWidth() / 2, slider.getX(), 0.01);
	}

	@Test
	public void keypadTypesFiveDigitsClearsAndFiresAtTheLowestMummyWithThatAnswer() throws Exception {
		Player player = Battle.open(0);
		BattleScene battle = Battle.scene();
		// The sixth digit is dropped, leaving 12345.
		Battle.type(player, 123456);
		assertEquals(12345, battle.hud.getAnswer());
		Battle.clear(player);
		assertEquals(0, battle.hud.getAnswer());

		Drop low = waitForMummy(player);
		Drop high = null;
		// Waits for a second moving mummy with a problem, so that two can be made to share an
		// answer.
		for (int i = 0; i < 40 && high == null; i++) {
			player.idle(0.5);
			low = Battle.lowest(false);
			for (Drop drop : Battle.spawner().getDrops())
				if (drop != low && drop.getProblem() != null && part(drop, "state") == Drop.DropState.MOVING)
					high = drop;
		}
		// Giving the higher mummy the same result shows that a shot hits only the lowest match.
		high.getProblem().result = low.getProblem().result;
		int money = GamePrefs.getMoney();
		Battle.type(player, low.getProblem().result);
		Battle.fire(player);

		// The hit mummy loses its problem at once and turns to DESTROY, the other keeps its
		// problem, and the typed answer resets to 0.
		assertNull(low.getProblem());
		assertSame(Drop.DropState.DESTROY, part(low, "state"));
		assertNotNull(high.getProblem());
		assertEquals(0, battle.hud.getAnswer());
		assertEquals(10, battle.getGenerator().getTotalScore()); // Score 10 of level 0, easy
		assertEquals(money + 10, GamePrefs.getMoney());
		assertEquals("10", text(part(battle.hud, "counterText")));
		// The pair's leftEffect becomes visible with the shot.
		assertTrue(((IEntity) part(part(battle, "pair"), "leftEffect")).isVisible());
		player.idle(1);
		// A second later the destroyed mummy is both hidden and gone from the spawner's drops.
		assertFalse(low.isVisible() || Battle.spawner().getDrops().contains(low));
	}

	@Test
	public void wrongAnswerOrMummyAtTheBottomCostsALifeWithFlashShakeAndVibration() throws Exception {
		Player player = Battle.open(0);
		BattleScene battle = Battle.scene();
		// Five right answers raise the multiplier to 2, so the miss below can be seen to reset it.
		for (int shot = 0; shot < 5; shot++)
			Battle.shoot(player, waitForMummy(player));
		assertEquals(2, battle.getGenerator().getMultiplier());

		Battle.type(player, 99999);
		Battle.fire(player);
		assertEquals(5, battle.getGenerator().getLives());
		// Frame 2 of the lives sprite goes with five hearts, one frame past the one for six.
		assertEquals(2, tile(part(battle.hud, "lives")));
		assertEquals(1, battle.getGenerator().getMultiplier());
		IEntity flash = (IEntity) part(battle.hud, "flashOverlay");
		// The mistake shows a red flash overlay, rotates the scene layer to shake it and vibrates
		// for 200 ms; 0.7 s later the rotation is back to 0.
		assertTrue(flash.isVisible());
		assertEquals(1f, (Float) part(flash, "mRed"), 0);
		assertEquals(0f, (Float) part(flash, "mGreen"), 0);
		assertTrue(player.activity.getSceneLayer().getRotation() != 0);
		Vibrator vibrator = (Vibrator) player.activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(200, shadowOf(vibrator).getMilliseconds());
		player.idle(0.7);
		assertEquals(0, player.activity.getSceneLayer().getRotation(), 0);

		// Nothing is shot now, so the next mummy reaches the bottom and costs a second life; up to
		// 60 s are allowed for that.
		for (int i = 0; i < 120 && battle.getGenerator().getLives() == 5; i++)
			player.idle(0.5);
		assertEquals(4, battle.getGenerator().getLives());
		// The level still ends in victory once the mummies are gone, and the mummy at the bottom
		// counts as the second mistake.
		for (int i = 0; i < 20 && !battle.victoryPanel.isVisible(); i++)
			player.idle(0.5);
		assertEquals(2, GamePrefs.getLevelStars(Operator.ADDITION, Difficulty.EASY, 0)); // two mistakes
	}

	@Test
	public void victoryPanelSavesStarsCountsTheScoreAndRetriesGoesOnOrBackToTheMenu() throws Exception {
		Player player = Battle.open(0);
		BattleScene battle = Battle.scene();
		Battle.win(player);
		// The victory panel is the only thing taking touches, with three areas.
		assertEquals(3, areas().size());
		// Three seconds later a run without mistakes has three stars, level 1 is unlocked and the
		// panel shows the total score.
		player.idle(3);
		assertEquals(3, GamePrefs.getLevelStars(Operator.ADDITION, Difficulty.EASY, 0));
		assertTrue(GamePrefs.isLevelUnlocked(Operator.ADDITION, Difficulty.EASY, 1));
		assertEquals(String.valueOf(battle.getGenerator().getTotalScore()), text(part(battle.victoryPanel, "scoreText")));
		assertEquals(0, tile(part(battle.victoryPanel, "rankIcon"))); // three stars

		player.tap(434, 339); // next
		player.idle(3);
		assertEquals(1, Battle.scene().getGenerator().getLevel());
		assertTrue(areas().isEmpty()); // no help image the second time: the intro plays
		player.idle(2.5);
		assertEquals(14, areas().size());
		// Level 1 is won as well, and then retry must build a fresh scene for that same level.
		Battle.win(player);
		player.idle(1);
		// The old scene is kept to show that retry replaces it.
		battle = Battle.scene();
		player.tap(286, 339); // retry
		player.idle(3);
		assertNotSame(battle, Battle.scene());
		assertEquals(1, Battle.scene().getGenerator().getLevel());
		player.idle(2.5);
		Battle.win(player);
		player.idle(1);
		player.tap(360, 339); // menu
		player.idle(3);
		// Seven touch areas mean the main menu is back.
		assertEquals(7, areas().size());
	}

	/**
	 * Last spec seen for each drop; lookAtNewMummies checks a drop again only when it has not been
	 * seen before or now holds another spec object.
	 */
	final Map<Drop, Mummy> seen = new HashMap<Drop, Mummy>();

	/**
	 * A mummy's pool (its art) and its hits both come from the mummy the spawner chose, for the
	 * level's mummies and for those that come during the boss. Returns the boss when it is out.
	 */
	Drop lookAtNewMummies() throws Exception {
		Drop boss = null;
		for (Drop drop : Battle.spawner().getDrops()) {
			// put returns the previous spec, null for a new drop, and the reference comparison
			// catches a changed spec.
			if (seen.put(drop, drop.getSpec()) != drop.getSpec()) {
				assertEquals(drop.getSpec().getId(), part(drop, "variant"));
				assertEquals(drop.getSpec().getHp(), hits(drop));
			}
			if (drop.isBoss())
				boss = drop;
		}
		return boss;
	}

	@Test
	public void bossLevelBossTakesItsHitsWhileMummiesComeAndItsFallEndsTheLevel() throws Exception {
		// Level 9 is the boss level; open first saves a star on level 8 so it is unlocked.
		Player player = Battle.open(9);
		BattleScene battle = Battle.scene();
		Drop boss = null;
		boolean bounced = false;
		// Plays until the boss appears, at most 800 rounds, checking every new mummy's variant and
		// hits on the way.
		for (int i = 0; i < 800 && boss == null; i++) {
			boss = lookAtNewMummies();
			Drop drop = Battle.lowest(false);
			if (drop == null) {
				player.idle(0.5);
			} else if (!bounced && hits(drop) > 1) {
				// Once, a mummy needing more than one hit is shot to see it bounce: it gets upward
				// velocity, its problem is cleared, and 0.6 s later it shows a new one.
				Battle.type(player, drop.getProblem().result);
				Battle.fire(player);
				assertTrue(((PhysicsHandler) part(drop, "physics")).getVelocityY() < 0);
				assertNull(drop.getProblem());
				player.idle(0.6);
				assertNotNull(drop.getProblem());
				bounced = true;
			} else {
				Battle.shoot(player, drop);
			}
		}
		assertTrue(bounced);
		assertEquals(5, hits(boss)); // BossHP of level 9, easy
		assertSame(GameContext.resourceManager.bannerBoss, lastOnHud().getTextureRegion());

		// Shoots the boss down to its last hit while regular mummies keep arriving.
		for (int i = 0; i < 100 && hits(boss) > 1; i++) {
			lookAtNewMummies();
			if (Battle.lowest(true) == null)
				player.idle(0.2);
			else
				Battle.shoot(player, boss);
		}
		// A regular mummy must be on the field when the last hit lands, so the test can see it
		// destroyed together with the boss.
		Drop mummy = waitForMummy(player);
		lookAtNewMummies();
		for (int i = 0; i < 20 && Battle.lowest(true) == null; i++)
			player.idle(0.2);
		Battle.type(player, boss.getProblem().result);
		Battle.fire(player);
		assertSame(Drop.DropState.DESTROY, part(boss, "state"));
		assertSame(Drop.DropState.DESTROY, part(mummy, "state"));
		// Beating the boss opens the victory panel, with the boss banner faded out and the panel's
		// third button hidden.
		for (int i = 0; i < 20 && !battle.victoryPanel.isVisible(); i++)
			player.idle(0.5);
		assertTrue(battle.victoryPanel.isVisible());
		assertEquals(0, (Float) part(lastOnHud(), "mAlpha"), 0); // the boss banner has faded out
		assertFalse(((IEntity) ((Object[]) part(battle.victoryPanel, "buttons"))[2]).isVisible());

		// Back on the victory panel leads to the menu.
		player.back();
		player.idle(3);
		assertEquals(7, areas().size()); // the menu
	}

	@Test
	public void defeatAtNoLivesCountsTheScoreAndRetriesOrGoesBackToTheMenu() throws Exception {
		Player player = Battle.open(0);
		BattleScene battle = Battle.scene();
		// One right answer scores 10 before six misses use up all six lives.
		Battle.shoot(player, waitForMummy(player));
		for (int i = 0; i < 6; i++)
			Battle.miss(player);
		assertTrue(battle.defeatPanel.isVisible());
		// The defeat panel's two buttons are the only touch areas, and the mummies stop falling.
		assertEquals(2, areas().size());
		assertFrozen(player, Battle.spawner().getDrops().peek());
		player.idle(1);
		// After a second the panel shows the 10 points scored.
		assertEquals("10", text(part(battle.defeatPanel, "scoreText")));

		player.tap(324, 270); // retry
		player.idle(3);
		assertNotSame(battle, Battle.scene());
		assertEquals(0, Battle.scene().getGenerator().getLevel());
		player.idle(2.5);
		for (int i = 0; i < 6; i++)
			Battle.miss(player);
		player.idle(1);
		player.tap(418, 270); // menu
		player.idle(3);
		assertEquals(7, areas().size());
	}

	@Test
	public void leftBoardButtonOpensTheShopOverThePausedBattleAndItsWeaponArmsTheCharacters() throws Exception {
		Player player = Battle.open(0);
		BattleScene battle = Battle.scene();
		// Enough money for a purchase: 400 is left after buying, so the second weapon costs 600.
		GamePrefs.setMoney(1000);
		Drop drop = waitForMummy(player);
		Battle.shop(player);
		player.idle(1);
		assertTrue(battle.shopPanel.isVisible());
		assertEquals(6, areas().size()); // four weapons, buy or equip, close
		assertFrozen(player, drop);

		// Weapon icons lie 140 px apart from x = 77, so 217 is the second.
		player.tap(77 + 140, 392); // the second weapon
		player.tap(495, 299); // buy
		assertEquals(400, GamePrefs.getMoney());
		assertEquals(1, GamePrefs.getSelectingWeapon());
		// Buying also equips the weapon: the saved weapon becomes 1 and the pair's leftSprite
		// switches to frame 1.
		assertEquals(1, tile(part(part(battle, "pair"), "leftSprite")));

		// Back closes the shop and brings the board's 14 touch areas back.
		player.back();
		assertFalse(battle.shopPanel.isVisible());
		assertEquals(14, areas().size());
		Battle.shoot(player, drop);
		// Shooting plays only the equipped weapon's gun sound.
		assertTrue(AudioManager.gunSounds[1].isPlaying());
		assertFalse(AudioManager.gunSounds[0].isPlaying());
	}

	@Test
	public void rightBoardButtonOpensThePauseMenuToResumeSetRestartOrLeave() throws Exception {
		Player player = Battle.open(0);
		BattleScene battle = Battle.scene();
		Drop drop = waitForMummy(player);
		Battle.pause(player);
		player.idle(1);
		assertTrue(battle.pauseMenu.isVisible());
		// The pause menu's four buttons replace the board's touch areas, and the field stops
		// moving.
		assertEquals(4, areas().size());
		assertFrozen(player, drop);
		player.tap(360, 164); // resume
		player.idle(1);
		assertFalse(battle.pauseMenu.isVisible());
		assertEquals(14, areas().size());
		// After resuming, the mummy falls again.
		float y = drop.getY();
		player.idle(1);
		assertTrue(drop.getY() > y);

		Battle.pause(player);
		player.idle(1);
		player.tap(360, 335); // settings
		player.idle(1);
		IEntity sliders = (IEntity) part(battle.pauseMenu, "settingsPanel");
		assertTrue(sliders.isVisible());
		// Back closes the settings panel first, and a second press closes the pause menu.
		player.back();
		assertFalse(sliders.isVisible());
		assertTrue(battle.pauseMenu.isVisible());
		player.back();
		assertFalse(battle.pauseMenu.isVisible());
		assertEquals(14, areas().size());

		Battle.pause(player);
		player.idle(1);
		player.tap(360, 223); // restart
		player.idle(3);
		// Restart builds a new scene at the same level.
		assertNotSame(battle, Battle.scene());
		assertEquals(0, Battle.scene().getGenerator().getLevel());
		player.idle(2.5);
		Battle.pause(player);
		player.idle(1);
		player.tap(360, 279); // menu
		player.idle(3);
		assertEquals(7, areas().size());
	}

	@Test
	public void adBannerShowsTopLeftOrHidesEveryTenSecondsOfPlayAndHidesOnPause() throws Exception {
		Player player = Battle.open(0);
		View ad = player.activity.findViewById(R.id.divmobads);
		// The ad view is hidden when play starts.
		assertEquals(View.GONE, ad.getVisibility());
		player.idle(10);
		assertEquals(View.VISIBLE, ad.getVisibility());
		// After ten seconds of play it is shown, aligned to the parent's left and top edges.
		int[] rules = ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		// It then toggles every ten seconds: hidden at 20 s, shown again at 30 s.
		player.idle(10);
		assertEquals(View.GONE, ad.getVisibility());
		player.idle(10);
		assertEquals(View.VISIBLE, ad.getVisibility());
		// Pausing hides it at once, without any wait.
		Battle.pause(player);
		assertEquals(View.GONE, ad.getVisibility());
	}
}
