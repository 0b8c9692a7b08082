// Stand-in for AndEngine (GLES2): the vertex buffer manager entities are built with; holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
