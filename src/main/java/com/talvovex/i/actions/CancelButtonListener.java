/*
 * Routes a touch on the quit dialog's cancel area to onCancel, which closes the dialog and runs
 * its callback.
 */
package com.talvovex.i.actions;

import com.talvovex.entity.TouchRectangle;

class CancelButtonListener implements TouchRectangle.TouchListener {

	final QuitDialog dialog;

	CancelButtonListener(QuitDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onTouch(TouchRectangle sprite, float touchX, float touchY) {
		dialog.onCancel();
	}
}
