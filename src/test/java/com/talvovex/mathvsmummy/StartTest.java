/*
 * Starts the app and checks the menu state. It then checks that music recovers across a pause and
 * resume, and that the back dialog's two buttons work. The track is read from AudioManager's
 * private static currentMusic field. The dialog buttons are placed from the exit texture's size,
 * centred in the 720 x 480 camera.
 */
package com.talvovex.mathvsmummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.talvovex.util.GameContext;

import java.lang.reflect.Field;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsOnTheMenuAndQuitsFromTheBackDialog() throws Exception {
		Player player = Player.atMenu();

		// At the menu, the effects layer is hidden and the loading animation has stopped.
		assertFalse(player.activity.effectsLayer.isVisible());
		assertFalse(GameContext.loadingScreen.isAnimating());
		assertEquals(7, GameContext.currentScene.getTouchAreas().size());
		Field field = com.talvovex.util.AudioManager.class.getDeclaredField("currentMusic");
		field.setAccessible(true);
		Music music = (Music) field.get(null);
		assertTrue(music.isPlaying());

		// A track the system released starts again from its path when the app comes back.
		music.release();
		player.controller.pause().resume();
		// A new Music object replaces the released one and is playing.
		assertNotSame(music, field.get(null));
		assertTrue(((Music) field.get(null)).isPlaying());

		player.back();
		// Back shows the dialog, whose two areas are then the only touch areas.
		assertEquals(2, GameContext.currentScene.getTouchAreas().size());
		ITextureRegion dialog = GameContext.resourceManager.exitButton;
		// Centring: a texture 400 x 300 would give left 160 and top 90.
		float left = (720 - dialog.getWidth()) / 2, top = (480 - dialog.getHeight()) / 2;
		// The button at (124, 99) in the dialog, hit 24 px into it, closes the dialog and brings
		// back the seven menu areas.
		player.tap(left + 124 + 24, top + 99 + 24);
		assertEquals(7, GameContext.currentScene.getTouchAreas().size());

		player.back();
		// The button at x 314 in the dialog finishes the activity.
		player.tap(left + 314 + 24, top + 99 + 24);
		assertTrue(player.activity.isFinishing());
	}
}
