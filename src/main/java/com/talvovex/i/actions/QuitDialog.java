/*
 * Shows a centered exit dialog with two 48x48 touch rectangles over its artwork; one finishes the
 * activity and the other closes the dialog. show makes it visible and registers both areas. hide
 * reverses that, puts OpenQuitDialogTask in GameContext.pendingTask, and posts the stored callback
 * once.
 */
package com.talvovex.i.actions;

import com.talvovex.util.GameContext;
import com.talvovex.entity.TouchRectangle;
import com.talvovex.texture.SpriteFactory;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

public class QuitDialog extends Entity {

	protected Sprite background;
	protected TouchRectangle quitButton;
	protected TouchRectangle cancelButton;
	
	protected Runnable callback;
	
	public QuitDialog() {
		background = 
				SpriteFactory.createSprite(0, 0, 
						GameContext.resourceManager.exitButton);
		// Centers the artwork in a 720x480 area; e.g. a 400x240 image lands at (160, 120).
		background.setPosition((720 - background.getWidth()) / 2, (480 - background.getHeight()) / 2);
		this.attachChild(background);
		
		// Children of background, so (314, 99) and (124, 99) are measured from the artwork's
		// corner and move with it.
		quitButton = new TouchRectangle(314, 99, 48, 48, 
				SpriteFactory.getVertexBufferObjectManager());
		quitButton.setListener(new QuitButtonListener(this));
		background.attachChild(quitButton);
		
		cancelButton = new TouchRectangle(124, 99, 48, 48, 
				SpriteFactory.getVertexBufferObjectManager());
		cancelButton.setListener(new CancelButtonListener(this));
		background.attachChild(cancelButton);
	}
	
	final void quitGame() {
		GameContext.activity.finish();
	}
	
	final void onCancel() {
		close();
	}
	
	/**
	 * Enable input.
	 */
	public void enableTouch() {
		GameContext.currentScene.registerTouchArea(quitButton);
		GameContext.currentScene.registerTouchArea(cancelButton);
	}
	
	/**
	 * Disable input.
	 */
	public void disableTouch() {
		GameContext.currentScene.unregisterTouchArea(quitButton);
		GameContext.currentScene.unregisterTouchArea(cancelButton);
	}
	
	/**
	 * Set the callback which will be called after dialog is closed.
	 */
	public void setCallback(Runnable callback) {
		this.callback = callback;
	}
	
	/*
	 * Hides the dialog and runs the stored callback.
	 */
	public void close() {
		hide(callback);
	}
	
	public void hide(final Runnable onClose) {
		// The argument replaces any stored callback. The callback is set to null after being
		// posted, so a later close with no new setCallback posts nothing.
		this.callback = onClose;
		// While the dialog is hidden, the pending task reopens it through
		// GameContext.menuScene.
		GameContext.pendingTask = new OpenQuitDialogTask(this);
		this.setVisible(false);
		// Touch areas are removed here, so taps on the hidden dialog do nothing.
		disableTouch();
		
		if (callback != null) {
			GameContext.uiHandler.post(callback);
			callback = null;
		}
	}
	
	public void show() {
		this.setVisible(true);
		enableTouch();
	}
}
