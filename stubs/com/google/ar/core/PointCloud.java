// Stand-in for Google ARCore (com.google.ar:core is not served by the registry here, and a test
// host has no ARCore). The device counts as not capable: ArCoreApk reports
// UNSUPPORTED_DEVICE_NOT_CAPABLE and a Session cannot be created.
package com.google.ar.core;

import java.nio.FloatBuffer;

public abstract class PointCloud implements AutoCloseable {
    public abstract FloatBuffer getPoints();

    public abstract long getTimestamp();

    public abstract void release();

    @Override
    public void close() {
        release();
    }
}
