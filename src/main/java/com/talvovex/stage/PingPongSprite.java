/*
 * A sprite that slides back and forth between two points. setPath stores the endpoints, turns the
 * sprite along the line and resets the direction to forward. configure sets the move duration, gap
 * and jitter and arms the timer. Each time the timer expires, onManagedUpdate registers a
 * MoveModifier in the current direction, flips the sprite on return trips, toggles the direction
 * and draws a new delay.
 */
package com.talvovex.stage;

import android.graphics.PointF;

import com.talvovex.util.GameContext;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PingPongSprite extends Sprite {
	protected float angle;
	protected float jitter = 0;
	protected float baseDelay = 0;
	protected boolean reversed = false;
	protected float duration = 0;
	/**
	 * Float.MAX_VALUE keeps the countdown from reaching zero, so nothing moves until configure
	 * sets a real delay.
	 */
	protected float timer = Float.MAX_VALUE;
	protected PointF start = new PointF(), end = new PointF();

	public PingPongSprite(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pVertexBufferObjectManager);
		GameContext.setAlphaBlend(this);
	}

	public PingPongSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		GameContext.setAlphaBlend(this);
	}

	/**
	 * Halts only future moves; a MoveModifier already registered keeps running.
	 */
	public void stop() {
		timer = Float.MAX_VALUE;
	}

	public void configure(float dur, float gap, float jit) {
		duration = dur;
		baseDelay = gap;
		jitter = jit;
		timer = nextDelay();
	}

	public void setPath(float x1, float y1, float x2, float y2) {
		start.x = x1; start.y = y1; end.x = x2; end.y = y2;
		// Rotation faces along the path; e.g. (0,0) to (100,100) gives atan2(100, 100) = 45
		// degrees.
		this.angle = (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
		setPosition(x1, y1);
 		setRotation(angle);
		setFlippedHorizontal(false);
		// After a new path, the next move goes from start to end.
		reversed = false;
	}

	protected float nextDelay() {
		// Adding duration makes the value passed to randomFloat cover the move as well as the gap.
		return GameContext.randomFloat(baseDelay + duration, jitter);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		timer -= pSecondsElapsed;
		if (timer <= 0) {
			// Flipped on the return trip so the sprite faces back toward start.
			setFlippedHorizontal(reversed);
			if (reversed) {
				registerEntityModifier(new MoveModifier(duration, 
						end.x, start.x, 
						end.y, start.y));					
			}
			else {
				registerEntityModifier(new MoveModifier(duration, 
						start.x, end.x, 
						start.y, end.y));					
			}
			// Alternates so the next expiry moves the other way.
			reversed = !reversed;
			timer = nextDelay();
		}
	}
}
