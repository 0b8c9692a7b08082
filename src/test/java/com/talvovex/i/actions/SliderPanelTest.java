/*
 * Checks the settings panel's music and sound sliders. They must open showing the stored volumes,
 * and dragging a thumb must store a volume taken from its place along its track. A music volume of
 * 0 must also hold after a restart, with no track loaded. Private thumbs and fills are read
 * through Player.field. The numbers assume a track that starts at x 186 and is 348 wide, so 87 px
 * is a quarter.
 */
package com.talvovex.i.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;

import com.talvovex.mathvsmummy.Player;
import com.talvovex.util.AudioManager;
import com.talvovex.util.GameContext;
import com.talvovex.util.GamePrefs;

import java.lang.reflect.Field;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SliderPanelTest {

	/** Takes a thumb by its middle, moves it through the way to x and lets go there. */
	static void drag(Player player, Sprite thumb, float x) {
		// The thumb's vertical middle. The moves run 30 px below the press, and only x is
		// asserted.
		float y = thumb.getY() + thumb.getHeight() / 2;
		player.touch(MotionEvent.ACTION_DOWN, thumb.getX() + thumb.getWidth() / 2, y);
		// Goes through x 360 first, so the thumb travels before it lands at x.
		player.touch(MotionEvent.ACTION_MOVE, 360, y + 30);
		player.touch(MotionEvent.ACTION_MOVE, x, y + 30);
		player.touch(MotionEvent.ACTION_UP, x, y + 30);
		player.idle(0.1);
	}

	static SliderPanel open(Player player) {
		// The settings button. A second of idle lets the panel finish opening before it is
		// returned.
		player.tap(180, 428);
		player.idle(1);
		return GameContext.menuScene.settingsPanel;
	}

	@Test
	public void slidersShowDragAndStoreVolumesAndMusicAtZeroStaysOff() throws Exception {
		Player player = Player.atMenu();
		// This is set before opening, so the panel reads the prefs when it opens: sound shows 0.5
		// and music its unset 1.
		GamePrefs.setSoundVolume(0.5f);
		SliderPanel panel = open(player);
		assertEquals(1, panel.getMusicValue(), 1e-4);
		assertEquals(0.5, panel.getSoundValue(), 1e-4);

		Sprite music = (Sprite) Player.field(panel, "musicThumb");
		// Dropped left of the track, the thumb's centre stops at 186, music is stored as 0, and
		// sound stays 0.5.
		drag(player, music, 20); // past the track's left end at 186
		assertEquals(186 - music.getWidth() / 2, music.getX(), 1e-4);
		assertEquals(0, GamePrefs.getMusicVolume(), 1e-4);
		assertEquals(0.5, GamePrefs.getSoundVolume(), 1e-4);
		// 87 px past the start is 87 / 348 = 0.25 of the track, so sound becomes 0.25 and music
		// stays 0.
		drag(player, (Sprite) Player.field(panel, "soundThumb"), 186 + 87);
		assertEquals(0, GamePrefs.getMusicVolume(), 1e-4);
		assertEquals(0.25, GamePrefs.getSoundVolume(), 1e-4);

		player.back();
		assertFalse(panel.isVisible());
		assertEquals(7, GameContext.currentScene.getTouchAreas().size());

		// A fresh start with music stored as 0 loads no track, and the panel reopens at 0 and
		// 0.25.
		player = Player.atMenu();
		Field track = AudioManager.class.getDeclaredField("currentMusic");
		track.setAccessible(true);
		assertNull(track.get(null));
		panel = open(player);
		assertEquals(0, panel.getMusicValue(), 1e-4);
		assertEquals(0.25, panel.getSoundValue(), 1e-4);
	}

	@Test
	public void valueFollowsTheThumbAlongItsTrackClampedToTheEnds() throws Exception {
		Player.atMenu();
		SliderPanel panel = GameContext.menuScene.settingsPanel;
		Sprite fill = (Sprite) Player.field(panel, "musicFill");
		// Calls the move method without touch: 186 + 87 gives a value of 0.25 and a fill 87 wide.
		panel.moveMusicThumb(186 + 87);
		assertEquals(0.25, panel.getMusicValue(), 1e-4);
		assertEquals(87, fill.getWidth(), 1e-4);
		// 0 and 720 lie beyond the track's two ends, so the value clamps to 0 and 1 and the fill
		// to 0 and 348.
		panel.moveMusicThumb(0);
		assertEquals(0, panel.getMusicValue(), 1e-4);
		assertEquals(0, fill.getWidth(), 1e-4);
		panel.moveMusicThumb(720);
		assertEquals(1, panel.getMusicValue(), 1e-4);
		assertEquals(348, fill.getWidth(), 1e-4);

		panel.moveSoundThumb(186 + 261);
		assertEquals(0.75, panel.getSoundValue(), 1e-4);
		// Moving the sound thumb leaves music at 1, so the two sliders keep separate values.
		panel.moveSoundThumb(-50);
		assertEquals(0, panel.getSoundValue(), 1e-4);
		assertEquals(1, panel.getMusicValue(), 1e-4);
	}
}
