/*
 * Sprite that passes touch-down events to a single listener while it is enabled; both constructors
 * apply alpha blending through GameContext.setAlphaBlend.
 */
package com.talvovex.entity;

import com.talvovex.util.GameContext;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends Sprite
{
  /**
   * When false, touches are still consumed, but the listener is not called.
   */
  private boolean enabled = true;
  /**
   * A null listener means touches do nothing but still count as handled.
   */
  private ButtonListener listener = null;

  public interface ButtonListener
  {
    /**
     * x and y are local to the sprite, not scene coordinates.
     */
    public void onTouch(ButtonSprite sprite, float x, float y);
  }
  
  public ButtonSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
      VertexBufferObjectManager pVertexBufferObjectManager)
  {
    super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
    GameContext.setAlphaBlend(this);
  }

  public ButtonSprite(float pX, float pY, ITextureRegion pTextureRegion,
      VertexBufferObjectManager pVertexBufferObjectManager)
  {
    super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    GameContext.setAlphaBlend(this);
  }

  public void setListener(ButtonListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
  {
    // Only the down action fires, so one press gives exactly one callback; move and up events are
    // ignored.
    if (pSceneTouchEvent.isActionDown() && listener != null && enabled)
      listener.onTouch(this, pTouchAreaLocalX, pTouchAreaLocalY);
    
    // Returns true even when disabled or when no listener is set, so the touch is always reported
    // as handled.
    return true;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
  
  public boolean isEnabled()
  {
    return enabled;
  }
}
