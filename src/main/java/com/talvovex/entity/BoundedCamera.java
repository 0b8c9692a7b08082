/*
 * Camera whose view follows a hidden Rectangle frame: each update copies the frame's scaled bounds
 * and rotation into the camera, so moving, scaling or rotating the frame moves the view.
 * createFrame has to run first; before it, getScale and getFrame have no frame to use.
 */
package com.talvovex.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BoundedCamera extends Camera {
	private Rectangle frame;
	private IEntity target;

	public BoundedCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getScale() {
		return frame.getScaleX();
	}

	public void createFrame(VertexBufferObjectManager vbo) {
		// The frame starts out covering the camera's current bounds.
		frame = new Rectangle(mXMin, mYMin, mXMax - mXMin, mYMax - mYMin, vbo);
		frame.setVisible(false);
		// Scaling from the origin keeps the frame's X and Y as its top-left corner; for example,
		// an 800×480 frame at scale 2 gives a 1600×960 view from that corner.
		frame.setScaleCenter(0, 0);
	}

	public Rectangle getFrame() {
		return frame;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Updating the frame here advances any modifiers registered on it, in step with the
		// camera.
		if (frame != null)
			frame.onUpdate(pSecondsElapsed);
		
		if (target != null) {
			float[] pos = target.getSceneCenterCoordinates();
			frame.setX(pos[0] - frame.getWidthScaled());
			frame.setY(pos[1] - frame.getHeightScaled());
		}

		// Takes the bounds from the scaled size, not the raw width and height.
		if (frame != null) {
			set(frame.getX(), frame.getY(), frame.getX() + frame.getWidthScaled(), frame.getY() + frame.getHeightScaled());
			this.setRotation(frame.getRotation());
		}

		super.onUpdate(pSecondsElapsed);
	}
}
