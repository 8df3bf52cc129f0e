package com.hp.candy.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device stand-in: the JVM has no EGL, so the GL20 check answers yes. */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        // Robolectric has no EGL to ask. Returning false would make the backend refuse to build
        // its view.
        return true;
    }
}
