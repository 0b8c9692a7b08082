// Stand-in for AndEngine (GLES2): stretch the camera over the whole view (the view scales touches so).
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
