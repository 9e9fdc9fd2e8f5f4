/*
 * Test stand-in for the device's EGL, which can't load on a JVM: libGDX's check for OpenGL ES 2.0
 * answers yes, as on a device that has it. Registered in robolectric.properties.
 */
package com.bm.stubs;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		// This always answers true; libGDX's own method asks EGL for a matching config.
		return true;
	}
}
