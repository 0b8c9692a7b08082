// Stand-in for AndEngine (GLES2): moves its entity by a velocity that changes by an acceleration.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {
	private final IEntity mEntity;
	private float mVelocityX, mVelocityY, mAccelerationX, mAccelerationY;

	public PhysicsHandler(IEntity pEntity) {
		mEntity = pEntity;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mVelocityX != 0 || mVelocityY != 0) {
			mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
		}
		// Acceleration is added after the move here, so it first shows a frame later; AndEngine's
		// PhysicsHandler adds it before moving.
		mVelocityX += mAccelerationX * pSecondsElapsed;
		mVelocityY += mAccelerationY * pSecondsElapsed;
	}

	@Override
	public void reset() {
		mVelocityX = mVelocityY = mAccelerationX = mAccelerationY = 0;
	}

	public float getVelocityY() {
		return mVelocityY;
	}

	public void setVelocityX(float pVelocityX) {
		mVelocityX = pVelocityX;
	}

	public void setVelocityY(float pVelocityY) {
		mVelocityY = pVelocityY;
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public void setAccelerationY(float pAccelerationY) {
		mAccelerationY = pAccelerationY;
	}

	public void setAcceleration(float pAccelerationX, float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}
}
