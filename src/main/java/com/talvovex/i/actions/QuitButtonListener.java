/*
 * Routes a touch on the quit dialog's quit area to quitGame, which finishes the activity.
 */
package com.talvovex.i.actions;

import com.talvovex.entity.TouchRectangle;

class QuitButtonListener implements TouchRectangle.TouchListener {

	final QuitDialog dialog;

	QuitButtonListener(QuitDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onTouch(TouchRectangle sprite, float touchX, float touchY) {
		dialog.quitGame();
	}
}
