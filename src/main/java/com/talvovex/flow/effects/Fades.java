/*
 * Static alpha effects for the loading flow. fadeIn raises a rectangle to full alpha over 0.25 s
 * and posts the callback when a timer of the same length fires. fadeOut stops any running effects,
 * snaps the blockers opaque and fades them out, and fades the overlay and skip text only after the
 * blockers are gone.
 */
package com.talvovex.flow.effects;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public final class Fades {
	public static void fadeIn(Rectangle r, Runnable callback) {
		r.registerEntityModifier(new AlphaModifier(0.25f, 0, 1));
		r.registerUpdateHandler(new TimerHandler(0.25f, new TimerPoster(callback)));
	}

	public static void fadeOut(Sprite overlay, ScrollingSprite scrollClick, Text skipText,
			Sprite[] blockers, Runnable callback) {
		overlay.clearEntityModifiers();
		scrollClick.clearEntityModifiers();
		for (int i = 0; i < blockers.length; i++) {
			blockers[i].clearEntityModifiers();
			blockers[i].setAlpha(1);
		}
		float blockerDuration = 0.75f;
		for (int i = 0; i < blockers.length; i++) {
			blockers[i].registerEntityModifier(new AlphaModifier(blockerDuration, 1, 0));
		}

		final IEntityModifier overlayFade = new AlphaModifier(0.25f, 1, 0);

		overlay.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(
				blockerDuration), overlayFade));

		final IEntityModifier skipTextFade = new AlphaModifier(0.25f, 1, 0);

		skipText.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(
				blockerDuration), skipTextFade));

		// 1.0 s is the 0.75 s blocker delay plus the 0.25 s overlay fade, so the callback is
		// posted once everything has become invisible.
		overlay.registerUpdateHandler(new TimerHandler(1.0f, new DelayedPoster(
				callback)));
	}

	public static void skipFade(Sprite overlay, Runnable callback) {
	}
}
