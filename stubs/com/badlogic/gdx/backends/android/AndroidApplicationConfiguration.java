// Stand-in for libGDX's Android backend (gdx-backend-android): the settings the app fills in for
// AndroidApplication. This host has no sensors, so nothing reads them.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean useAccelerometer;

    public boolean useCompass;
}
