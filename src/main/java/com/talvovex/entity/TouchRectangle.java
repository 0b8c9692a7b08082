/*
 * Invisible rectangle used as a touch area that reports touch-down events, with coordinates local
 * to the rectangle, to one listener while it is enabled.
 */
package com.talvovex.entity;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchRectangle extends Rectangle
{
  private boolean enabled = true;
  private TouchListener listener = null;
  /**
   * Defaults to -1; owners can set it to tell several rectangles apart in a shared listener.
   */
  public int index = -1;

  public interface TouchListener
  {
    public void onTouch(TouchRectangle rectangle, float x, float y);
  }
  
  public TouchRectangle(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager)
  {
    super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
    // Hidden from construction, so it draws nothing.
    setVisible(false);
  }

  public void setListener(TouchListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
  {
    // Only the down action fires, and only when a listener is set and the rectangle is enabled.
    if (pSceneTouchEvent.isActionDown() && listener != null && enabled)
      listener.onTouch(this, pTouchAreaLocalX, pTouchAreaLocalY);
    
    // Always true, so even a disabled rectangle reports the touch as handled.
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
