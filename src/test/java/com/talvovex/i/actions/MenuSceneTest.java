/*
 * Drives the menu with Player taps in camera coordinates and checks what each bottom-row button
 * opens: the about card, the store and website intents, and the quit dialog. Each overlay is
 * checked through the scene's touch areas. While an overlay is open, the scene holds only that
 * overlay's areas. Closing it brings back the menu's seven areas.
 */
package com.talvovex.i.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvovex.mathvsmummy.Player;
import com.talvovex.util.GameContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {

	@Test
	public void aboutCardGrowsInAndATouchOrBackShrinksIt() {
		Player player = Player.atMenu();
		MenuScene menu = GameContext.menuScene;
		// The about button. idle(1) runs a second of frames so the card's grow has ended at a
		// scale of exactly 1.
		player.tap(250, 428);
		player.idle(1);
		assertTrue(menu.aboutCard.isVisible());
		assertEquals(1, menu.aboutCard.getScaleX(), 1e-4);
		// While the card is shown it is the only touch area, so the menu buttons under it cannot
		// be hit.
		assertEquals(1, GameContext.currentScene.getTouchAreas().size());
		assertSame(menu.aboutCard, GameContext.currentScene.getTouchAreas().get(0));

		// A touch on the card closes it, and after the shrink the seven menu areas are back.
		player.tap(360, 240);
		player.idle(1);
		assertFalse(menu.aboutCard.isVisible());
		assertEquals(7, GameContext.currentScene.getTouchAreas().size());

		player.tap(250, 428);
		player.idle(1);
		// back() idles a second itself, so the shrink has ended before the assertions.
		player.back();
		assertFalse(menu.aboutCard.isVisible());
		assertEquals(7, GameContext.currentScene.getTouchAreas().size());
	}

	@Test
	public void storeAndWebsiteButtonsOpenTheirPages() {
		Player player = Player.atMenu();
		player.tap(460, 428);
		// getNextStartedActivity takes the intent off the shadow's queue, so the next read sees
		// only the website tap's intent.
		Intent store = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.puzzlegame", store.getDataString());
		player.tap(540, 428);
		Intent website = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals("http://m.studio.example", website.getDataString());
	}

	@Test
	public void farRightButtonOpensTheQuitDialog() {
		Player player = Player.atMenu();
		player.tap(630, 428);
		assertTrue(GameContext.menuScene.quitDialog.isVisible());
		// The dialog's two areas replace the menu's seven while it is shown.
		assertEquals(2, GameContext.currentScene.getTouchAreas().size());
		player.back();
		assertFalse(GameContext.menuScene.quitDialog.isVisible());
		assertEquals(7, GameContext.currentScene.getTouchAreas().size());
	}
}
