// Stand-in for AndEngine (GLES2): an activity that makes the engine, sets the game layout and builds the scene through callbacks.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameActivity extends Activity {
	protected Engine mEngine;

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception;

	/** Each step runs when the app calls the previous step's callback. */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(getLayoutID());
		((RenderSurfaceView) findViewById(getRenderSurfaceViewID())).setRenderer(mEngine);
		// The resource, scene and populate steps all run here in onCreate, whereas AndEngine's
		// game activity starts them only once the render surface has been created.
		runStep(() -> onCreateResources(this::onResourcesCreated));
	}

	private void onResourcesCreated() {
		runStep(() -> onCreateScene(this::onSceneCreated));
	}

	private void onSceneCreated(Scene pScene) {
		mEngine.setScene(pScene);
		// The populate callback does nothing here, whereas in AndEngine calling it finishes game
		// creation and leads to onGameCreated.
		runStep(() -> onPopulateScene(pScene, () -> {
		}));
	}

	private static void runStep(Step pStep) {
		try {
			pStep.run();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private interface Step {
		void run() throws Exception;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	/** Null unless the engine options asked for sound. */
	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	/** Null unless the engine options asked for music. */
	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}

	/** The runnable runs at the start of the engine's next frame. */
	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
