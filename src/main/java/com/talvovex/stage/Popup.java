/*
 * A popup that shows a problem's expression on a text label and opens and closes by scaling
 * vertically. It starts collapsed. show fits and centers the label, then grows scaleY to 1.3. hide
 * shrinks scaleY to 0. Each animation's listener posts an optional callback when the scale
 * finishes.
 */
package com.talvovex.stage;

import com.talvovex.arithmetic.Problem;
import com.talvovex.util.GameContext;
import com.talvovex.texture.SpriteFactory;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseSineIn;

public class Popup extends Sprite {
	private static final float DURATION = 0.5f;
	private Text label;

	public Popup(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pVertexBufferObjectManager);
		initLabel();
	}

	public Popup(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		initLabel();
	}

	private void initLabel() {
		GameContext.setAlphaBlend(this);
		// Starts collapsed vertically, so the popup is invisible until show grows it.
		setScaleY(0);

		// 99 is the label's character capacity, the longest expression it can hold.
		label = new Text(0, 0, GameContext.bitmapFont, "", 99,
				SpriteFactory.getVertexBufferObjectManager());
		attachChild(label);
	}
	
	public void show(Problem problem, Runnable callback) {
		label.setText(problem.expression);
		// Centers the label by its unscaled size, 7 px above the middle.
		label.setPosition((getWidth() - label.getWidth()) / 2f,
				(getHeight() - label.getHeight()) / 2f - 7);
		// Fits the label into 90% of the width and 70% of the height: a 200×100 popup with a
		// 100×50 label gives min(1.8, 1.4) = 1.4.
		float scale = Math.min(
				getWidth() * 0.9f / label.getWidth(), 
				getHeight() * 0.7f / label.getHeight());
		label.setScale(scale);
		// Scales only Y, from the current value up to 1.3. A running hide is dropped and the
		// modifier starts from the current scale, so a show issued mid-hide continues from there.
		clearEntityModifiers();
		registerEntityModifier(new ScaleModifier(DURATION, 1f, 1f, getScaleY(),
				1.3f, new ShowListener(this, callback), EaseSineIn.getInstance()));
	}
	
	/**
	 * Collapses scaleY to 0 from its current value and drops a running show; the callback is
	 * posted once the collapse finishes.
	 */
	public void hide(Runnable callback) {
		clearEntityModifiers();
		registerEntityModifier(new ScaleModifier(DURATION, 1f, 1f, getScaleY(),
				0f, new HideListener(this, callback), EaseSineIn.getInstance()));
	}
}
