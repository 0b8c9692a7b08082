/*
 * Sprite that turns on GL dithering before each draw and applies alpha blending at construction;
 * HelpSprite extends it.
 */
package com.talvovex.entity;

import com.talvovex.util.GameContext;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DitheredSprite extends Sprite
{
  @Override
  protected void preDraw(GLState pGLState, Camera pCamera)
  {
    // Dithering is switched on before super.preDraw, so it is in effect for this sprite's draw;
    // nothing here turns it off, so the GLState setting carries over to later draws.
    pGLState.enableDither();
    
    super.preDraw(pGLState, pCamera);
  }
  
  public DitheredSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
      VertexBufferObjectManager pVertexBufferObjectManager)
  {
    super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
    // Both constructors apply the same blending, so the result does not depend on which
    // constructor is used.
    GameContext.setAlphaBlend(this);
  }

  public DitheredSprite(float pX, float pY, ITextureRegion pTextureRegion,
      VertexBufferObjectManager pVertexBufferObjectManager)
  {
    super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    GameContext.setAlphaBlend(this);
  }
}
