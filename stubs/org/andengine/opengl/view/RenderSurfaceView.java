// Stand-in for AndEngine (GLES2): the game's view; draws nothing and turns touches into camera-space TouchEvents.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(Engine pEngine) {
		mEngine = pEngine;
	}

	/** View pixels are stretched onto the camera's bounds (the fill resolution policy); the first finger only. */
	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		final int action = pEvent.getActionMasked();
		if (mEngine == null || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
				&& action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL)) {
			return mEngine != null;
		}
		final Camera camera = mEngine.getCamera();
		final float scaleX = getWidth() > 0 ? camera.getWidth() / getWidth() : 1;
		final float scaleY = getHeight() > 0 ? camera.getHeight() / getHeight() : 1;
		mEngine.onTouchEvent(new TouchEvent(action, camera.getXMin() + pEvent.getX() * scaleX,
				camera.getYMin() + pEvent.getY() * scaleY));
		return true;
	}
}
