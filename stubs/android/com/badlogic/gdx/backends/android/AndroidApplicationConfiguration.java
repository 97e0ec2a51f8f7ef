package com.badlogic.gdx.backends.android;

/**
 * STAND-IN for libGDX's Android backend configuration (gdx-backend-android is not served by the
 * registry); see AndroidFragmentApplication.
 */
public class AndroidApplicationConfiguration {
    public int r = 8, g = 8, b = 8, a = 8;
    public int depth = 16;
    public int stencil = 0;
    public int numSamples = 0;
    public boolean useAccelerometer = false;
    public boolean useCompass = false;
    public boolean useImmersiveMode = false;
}
