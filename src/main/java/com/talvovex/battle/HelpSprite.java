/*
 * Help image that dismisses itself on its first touch-down: it queues HelpSpriteStep, removes its
 * own touch area so it gets no further touches, hides itself and calls showHelp again.
 */
package com.talvovex.battle;

import com.talvovex.util.GameContext;
import com.talvovex.entity.DitheredSprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class HelpSprite extends DitheredSprite {
	final BattleScene scene;

	HelpSprite(BattleScene scene, float left, float top, ITextureRegion texture, VertexBufferObjectManager vbo) {
	    super(left, top, texture, vbo);
		
	    this.scene = scene;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			GameContext.pendingTask = new HelpSpriteStep(this);
			GameContext.currentScene.unregisterTouchArea(this);
			setVisible(false);
			scene.showHelp();
		}
		
		// Returns true for every event, down or not, so each touch is reported as handled.
		return true;
	}
}
