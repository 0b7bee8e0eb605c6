// Stand-in for Google ARCore (com.google.ar:core is not served by the registry here, and a test
// host has no ARCore). The device counts as not capable: ArCoreApk reports
// UNSUPPORTED_DEVICE_NOT_CAPABLE and a Session cannot be created.
package com.google.ar.core;

import android.util.Size;

public class CameraConfig {
    public enum FacingDirection {
        BACK, FRONT
    }

    private final FacingDirection facingDirection;
    private final Size textureSize;

    public CameraConfig(FacingDirection facingDirection, Size textureSize) {
        this.facingDirection = facingDirection;
        this.textureSize = textureSize;
    }

    public FacingDirection getFacingDirection() {
        return facingDirection;
    }

    public Size getTextureSize() {
        return textureSize;
    }
}
