// Stand-in for Google ARCore (com.google.ar:core is not served by the registry here, and a test
// host has no ARCore). The device counts as not capable: ArCoreApk reports
// UNSUPPORTED_DEVICE_NOT_CAPABLE and a Session cannot be created.
package com.google.ar.core;

import java.nio.FloatBuffer;
import java.util.List;

public abstract class Frame {
    public abstract Camera getCamera();

    public abstract long getTimestamp();

    public abstract boolean hasDisplayGeometryChanged();

    public abstract List<HitResult> hitTest(float x, float y, int type);

    public abstract PointCloud acquirePointCloud();

    public abstract void transformCoordinates2d(Coordinates2d inputType, FloatBuffer input, Coordinates2d outputType, FloatBuffer output);

    public abstract void transformCoordinates2d(Coordinates2d inputType, float[] input, Coordinates2d outputType, float[] output);
}
