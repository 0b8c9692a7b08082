// Stand-in for AndEngine (GLES2): a node of the scene tree (top-left origin, scale and rotation about centres).
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.util.GLState;

public interface IEntity extends IUpdateHandler {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	void setScale(float pScaleX, float pScaleY);

	void setAlpha(float pAlpha);

	void setColor(float pRed, float pGreen, float pBlue);

	boolean isVisible();

	void setVisible(boolean pVisible);

	IEntity getParent();

	void setParent(IEntity pParent);

	void onDraw(GLState pGLState, Camera pCamera);

	/** The point (pX, pY) of this entity's own space, in scene coordinates. */
	float[] convertLocalToSceneCoordinates(float pX, float pY);

	/** The scene point (pX, pY) in this entity's own space. */
	float[] convertSceneToLocalCoordinates(float pX, float pY);

	float[] getSceneCenterCoordinates();
}
