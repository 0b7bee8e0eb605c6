// Stand-in for Google ARCore (com.google.ar:core is not served by the registry here, and a test
// host has no ARCore). The device counts as not capable: ArCoreApk reports
// UNSUPPORTED_DEVICE_NOT_CAPABLE and a Session cannot be created.
package com.google.ar.core;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public abstract class AugmentedFace implements Trackable {
    public abstract FloatBuffer getMeshVertices();

    public abstract FloatBuffer getMeshTextureCoordinates();

    public abstract FloatBuffer getMeshNormals();

    public abstract ShortBuffer getMeshTriangleIndices();

    public abstract Pose getCenterPose();
}
