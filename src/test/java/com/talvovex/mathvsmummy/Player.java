/*
 * Test driver that runs the activity under Robolectric. Time passes only when idle runs the main
 * looper's queued work, and the engine posts its frames there, so every wait must go through idle.
 * touch sends one event to the render view, and tap and back are built from events and idle. field
 * is a reflective reader that the tests use to reach private state.
 */
package com.talvovex.mathvsmummy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the app as a person would: starts MathVsMummyActivity, lets time pass on the main looper,
 * touches the render view at camera coordinates (720 x 480) and presses Back.
 */
public class Player {
	public final ActivityController<MathVsMummyActivity> controller;
	public final MathVsMummyActivity activity;

	public Player() {
		// setup takes the activity through create, start and resume, so it is on screen when this
		// returns.
		controller = Robolectric.buildActivity(MathVsMummyActivity.class).setup();
		activity = controller.get();
	}

	/** Starts the app and waits on the menu. */
	public static Player atMenu() {
		Player player = new Player();
		// Five seconds of looper time is what the tests allow for the app to reach the menu.
		player.idle(5);
		return player;
	}

	public void idle(double seconds) {
		// Cut down to whole milliseconds: for example, 0.1 s is 100 ms, which is six frames at the
		// engine's 16 or 17 ms steps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A down and an up at one camera point, then a short wait. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.1);
	}

	public void touch(int action, float x, float y) {
		// AndEngineGameScreen is the render view that all touches go to.
		View view = activity.findViewById(R.id.AndEngineGameScreen);
		long now = SystemClock.uptimeMillis();
		// Scales camera units to view pixels: on a view 1440 wide, x 360 becomes 720.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 720f,
				y * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		// The event came from obtain's pool and is returned to it once dispatched.
		event.recycle();
	}

	public void back() {
		// Only a key down is sent, never a key up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(1);
	}

	/** Reads a field of an object, private or inherited (a sprite's tile, a text's characters, a part). */
	public static Object field(Object object, String name) throws ReflectiveOperationException {
		// Walks up the class chain, because getDeclaredField sees only the fields of that exact
		// class.
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(object);
			} catch (NoSuchFieldException e) {
				// asked again of the superclass
			}
		}
		// No class in the chain declares the field.
		throw new NoSuchFieldException(name);
	}
}
