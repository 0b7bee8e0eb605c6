// Stand-in for Google ARCore (com.google.ar:core is not served by the registry here, and a test
// host has no ARCore). The device counts as not capable: ArCoreApk reports
// UNSUPPORTED_DEVICE_NOT_CAPABLE and a Session cannot be created.
package com.google.ar.core;

public abstract class Plane implements Trackable {
    public enum Type {
        HORIZONTAL_UPWARD_FACING, HORIZONTAL_DOWNWARD_FACING, VERTICAL
    }

    public abstract Type getType();

    public abstract Pose getCenterPose();

    /** The plane's size along its local X and Z axes, in meters. */
    public abstract float getExtentX();

    public abstract float getExtentZ();
}
