/*
 * TiledSprite button that passes touch-down events, with coordinates local to the sprite, to one
 * TiledButtonListener while it is enabled, and applies alpha blending at construction.
 */
package com.talvovex.entity;

import com.talvovex.util.GameContext;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Tiled variant of ButtonSprite. Its fields are protected, so subclasses can swap the listener or
 * the flag. index is a public slot for the owner.
 */
public class TiledButtonSprite extends TiledSprite
{
  /**
   * When false, touches are consumed, but onClick is not called.
   */
  protected boolean enabled = true;
  protected TiledButtonListener listener = null;

  public TiledButtonSprite(float pX, float pY, float pWidth, float pHeight,
      ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
  {
    super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    // Blending is applied in both constructors, so either one gives the same look.
    GameContext.setAlphaBlend(this);
  }

  public TiledButtonSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
      VertexBufferObjectManager pVertexBufferObjectManager)
  {
    super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    GameContext.setAlphaBlend(this);
  }

  public void setListener(TiledButtonListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
  {
    // Only the down action fires, giving one onClick per press; move and up events are ignored.
    if (pSceneTouchEvent.isActionDown() && listener != null && enabled)
      listener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
    
    // Always true, even when disabled or when there is no listener, so the touch counts as
    // handled.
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
  
  public interface TiledButtonListener
  {
    /**
     * The sprite is passed in so that one listener can serve several buttons, for example by
     * reading their index.
     */
    public void onClick(TiledButtonSprite sprite, float x, float y);
  }

  /**
   * Defaults to 0 as an int field, unlike TouchRectangle's -1; it is never read here.
   */
  public int index;
}
