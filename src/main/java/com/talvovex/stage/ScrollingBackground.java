package com.talvovex.stage;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class ScrollingBackground extends Entity {
	private float scrollSpeed = 0;
	private float offset = 0;
	private Sprite tile;

	public ScrollingBackground(Sprite tile) {
		super();
		this.tile = tile;
	}

	public void setScrollSpeed(float scrollSpeed) {
		this.scrollSpeed = scrollSpeed;
	}

	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		super.onManagedDraw(pGLState, pCamera);
		// Push/pop keeps these translations from leaking into later draws.
		pGLState.pushModelViewGLMatrix();
		float tileWidth = tile.getWidth();
		
		// Brings the start into (-tileWidth, 0]. With offset 250 and width 200: 50 → -150. A
		// negative remainder such as -50 skips the loop.
		float offsetX = offset % tileWidth;
		while (offsetX > 0) {
			offsetX -= tileWidth;
		}
		pGLState.translateModelViewGLMatrixf(offsetX, 0, 0);
		
		// Draw copies of the tile side by side until the screen width is covered
		while (offsetX < 720) {
			tile.onDraw(pGLState, pCamera);
			// Copies overlap by one pixel so no seam shows between them.
			pGLState.translateModelViewGLMatrixf(tileWidth - 1, 0, 0);
			offsetX += tileWidth - 1;
		}
		pGLState.popModelViewGLMatrix();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		offset += this.scrollSpeed * pSecondsElapsed;
		offset %= 720;
	}

}
