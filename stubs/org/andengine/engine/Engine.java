// Stand-in for AndEngine (GLES2): the engine; while started it runs a frame every 1/60 s on the main looper.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	/** Every frame advances the game by this fixed step. */
	private static final float SECONDS_PER_FRAME = 1f / 60;

	private final EngineOptions mEngineOptions;
	private final EngineLock mEngineLock = new EngineLock();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final SoundManager mSoundManager;
	private final MusicManager mMusicManager;
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			// Always 1/60 s here; AndEngine's Engine passes the time measured since its last
			// update, on its own update thread.
			onUpdate(SECONDS_PER_FRAME);
			if (mRunning) {
				scheduleFrame();
			}
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private long mFrameCount;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		// The sound and music managers exist only when the options ask for them.
		mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
		mMusicManager = pEngineOptions.getAudioOptions().needsMusic() ? new MusicManager() : null;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			scheduleFrame();
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	private void scheduleFrame() {
		// 16 or 17 ms, so that 60 frames take exactly one second of looper time.
		mFrameCount++;
		mHandler.postDelayed(mFrame, Math.round(mFrameCount * 1000 / 60.0) - Math.round((mFrameCount - 1) * 1000 / 60.0));
	}

	private void onUpdate(float pSecondsElapsed) {
		mEngineLock.lock();
		try {
			final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
			for (Runnable runnable : runnables) {
				runnable.run();
			}
			getCamera().onUpdate(pSecondsElapsed);
			if (mScene != null) {
				mScene.onUpdate(pSecondsElapsed);
			}
		} finally {
			mEngineLock.unlock();
		}
	}

	/** A touch already in camera (scene) coordinates, handed to the scene. */
	public boolean onTouchEvent(TouchEvent pTouchEvent) {
		return mScene != null && mScene.onSceneTouchEvent(pTouchEvent);
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	/**
	 * Empty here; AndEngine's Engine clears its own list of update handlers.
	 */
	public void clearUpdateHandlers() {
	}

	public EngineLock getEngineLock() {
		return mEngineLock;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public static class EngineLock extends ReentrantLock {
		private static final long serialVersionUID = 1L;
	}
}
