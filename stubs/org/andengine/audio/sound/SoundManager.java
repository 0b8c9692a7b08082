// Stand-in for AndEngine (GLES2): the sound manager the engine makes when sound is asked for.
package org.andengine.audio.sound;

public class SoundManager {
}
