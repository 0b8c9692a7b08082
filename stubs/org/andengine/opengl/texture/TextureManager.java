// Stand-in for AndEngine (GLES2): the texture manager the engine makes; nothing reaches a GPU.
package org.andengine.opengl.texture;

public class TextureManager {
}
