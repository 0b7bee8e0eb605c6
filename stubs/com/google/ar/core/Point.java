// Stand-in for Google ARCore (com.google.ar:core is not served by the registry here, and a test
// host has no ARCore). The device counts as not capable: ArCoreApk reports
// UNSUPPORTED_DEVICE_NOT_CAPABLE and a Session cannot be created.
package com.google.ar.core;

public abstract class Point implements Trackable {
    public enum TrackingMethod {
        NOT_TRACKING, FULL_TRACKING, DISTANCE_GUESS_AND_REAL_DEPTH
    }

    public abstract TrackingMethod getTrackingMethod();

    public abstract Pose getPoseFromRealDepth();

    public abstract Pose getPoseFromDistanceGuess();
}
