/*
 * About-card sprite: any touch-down on it asks the menu to hide the card, and every touch event is
 * reported as handled, so nothing beneath the card receives it.
 */
package com.talvovex.i.actions;

import com.talvovex.entity.DitheredSprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class MenuToggleButton extends DitheredSprite {
	
	final MenuScene menu;

	MenuToggleButton(MenuScene menu, float px, float py,
			ITextureRegion ptr, VertexBufferObjectManager vbom) {
		super(px, py, ptr, vbom);
		this.menu = menu;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		if (pSceneTouchEvent.isActionDown()) {
			menu.hideAboutCard();
		}
		
		return true;
	}
	
	
}
