// Stand-in for Google ARCore (com.google.ar:core is not served by the registry here, and a test
// host has no ARCore). The device counts as not capable: ArCoreApk reports
// UNSUPPORTED_DEVICE_NOT_CAPABLE and a Session cannot be created.
package com.google.ar.core;

public class Config {
    public enum FocusMode {
        FIXED, AUTO
    }

    public enum AugmentedFaceMode {
        DISABLED, MESH3D, MESH
    }

    public enum InstantPlacementMode {
        DISABLED, LOCAL_Y_UP, ENABLED
    }

    private FocusMode focusMode = FocusMode.FIXED;
    private AugmentedFaceMode augmentedFaceMode = AugmentedFaceMode.DISABLED;
    private InstantPlacementMode instantPlacementMode = InstantPlacementMode.DISABLED;

    public Config(Session session) {
    }

    public Config setFocusMode(FocusMode focusMode) {
        this.focusMode = focusMode;
        return this;
    }

    public FocusMode getFocusMode() {
        return focusMode;
    }

    public Config setAugmentedFaceMode(AugmentedFaceMode mode) {
        this.augmentedFaceMode = mode;
        return this;
    }

    public AugmentedFaceMode getAugmentedFaceMode() {
        return augmentedFaceMode;
    }

    public Config setInstantPlacementMode(InstantPlacementMode mode) {
        this.instantPlacementMode = mode;
        return this;
    }

    public InstantPlacementMode getInstantPlacementMode() {
        return instantPlacementMode;
    }
}
