/*
 * Animated sprite that a physics handler moves right at 500 units per second. Every position set
 * is clamped to scrollRatio times the 720-wide frame, so raising the ratio lets the sprite advance
 * further. Once it is held at the limit with a ratio of 1 or more, onReach is posted, at most once
 * per setOnReach call. After each move it scans the blockers in order.
 */
package com.talvovex.flow.effects;

import com.talvovex.util.GameContext;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ScrollingSprite extends AnimatedSprite {

	private static final float SCROLL_SPEED = 500;

	private PhysicsHandler physics;

	private float scrollRatio = 0f;
	private Sprite[] blockers;
	private Runnable onReach;
	private boolean reached = true;

	public ScrollingSprite(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		initPhysics();
	}

	public ScrollingSprite(float pX, float pY, TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		initPhysics();
	}

	private void checkBlockers() {
		if (blockers == null) {
			return;
		}
		// Blockers must in previous order.
		for (int i = 0; i < blockers.length; i++) {
			Sprite blocker = blockers[i];
			if (blocker.isVisible()) {
				// Stops at the first visible blocker whose right edge the sprite's x has not yet
				// passed, so later blockers wait until the earlier ones are cleared.
				if (getX() < blocker.getX() + blocker.getWidth()) {
					return;
				}
				Fades.skipFade(blocker, null);
			}
		}
	}

	private void initPhysics() {
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		physics = new PhysicsHandler(this);
		registerUpdateHandler(physics);
		physics.setVelocityX(SCROLL_SPEED);
	}

	public void setScrollRatio(float scrollRatio) {
		this.scrollRatio = scrollRatio;
	}

	public void setOnReach(Runnable onReach) {
		this.onReach = onReach;
		this.reached = false;
	}

	public void setBlockers(Sprite[] blockers) {
		this.blockers = blockers;
	}

	@Override
	public void setPosition(float pX, float pY) {
		// Example: with ratio 0.5, a request for x 400 is held at 360. onReach fires only when the
		// ratio is at least 1, that is, when the sprite is clamped at 720 or beyond.
		if (pX >= scrollRatio * 720) {
			pX = scrollRatio * 720;
			if (scrollRatio >= 1 && !reached) {
				reached = true;
				GameContext.uiHandler.post(onReach);
			}
		}
		super.setPosition(pX, pY);
		checkBlockers();
	}

	@Override
	public void setX(float pX) {
		// Same clamp and reach check as setPosition, applied to moves that change only x.
		if (pX >= scrollRatio * 720) {
			pX = scrollRatio * 720;
			if (scrollRatio >= 1 && !reached) {
				reached = true;
				GameContext.uiHandler.post(onReach);
			}
		}
		super.setX(pX);
		checkBlockers();
	}
}
