// Stand-in for AndEngine (GLES2): the root entity; it hands touches to its touch areas (index 0 asked first).
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.list.SmartList;

public class Scene extends Entity {
	private final SmartList<ITouchArea> mTouchAreas = new SmartList<ITouchArea>();
	private Background mBackground;
	private boolean mBindOnActionDown, mBindOnActionMove;
	/**
	 * One binding serves every finger here, while AndEngine keeps a binding per pointer ID, so a
	 * second finger's down replaces the first finger's bound area.
	 */
	private ITouchArea mBoundTouchArea;

	public void setBackground(Background pBackground) {
		mBackground = pBackground;
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public SmartList<ITouchArea> getTouchAreas() {
		return mTouchAreas;
	}

	/** With binding on, the area that took a down also gets that finger's moves and up. */
	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mBindOnActionDown = pEnabled;
	}

	/** With binding on, the area that took a move also gets that finger's later moves and up. */
	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mBindOnActionMove = pEnabled;
	}

	/**
	 * Asks the areas from index 0 on; the first one that contains the point and returns true from
	 * onAreaTouched takes the touch.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			mBoundTouchArea = null;
		}
		final ITouchArea bound = mBoundTouchArea;
		if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
			mBoundTouchArea = null;
		}
		if (bound != null) {
			return touch(bound, pSceneTouchEvent);
		}
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		for (ITouchArea area : new ArrayList<ITouchArea>(mTouchAreas)) {
			if (area.contains(x, y) && touch(area, pSceneTouchEvent)) {
				if ((mBindOnActionDown && pSceneTouchEvent.isActionDown())
						|| (mBindOnActionMove && pSceneTouchEvent.isActionMove())) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		return false;
	}

	private static boolean touch(ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
