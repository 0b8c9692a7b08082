// Stand-in for AndEngine (GLES2): the music manager the engine makes when music is asked for.
package org.andengine.audio.music;

public class MusicManager {
}
