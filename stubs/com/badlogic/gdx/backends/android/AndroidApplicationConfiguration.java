// Stand-in for libGDX's Android backend (gdx-backend-android): the settings the app hands to
// AndroidApplication.initialize. This host has no sensors, so the flags are only kept.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    /** Whether the game reads the accelerometer. */
    public boolean useAccelerometer = true;

    /** Whether the game reads the compass. */
    public boolean useCompass = true;
}
