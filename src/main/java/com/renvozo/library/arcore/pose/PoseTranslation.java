/*
 * Caches the x, y, z translation of an ARCore Pose in a fixed three-float array that each
 * updatePose call refills in place. It keeps only a weak reference to the pose, which does not by
 * itself keep the pose reachable.
 */
package com.renvozo.library.arcore.pose;

import com.google.ar.core.Pose;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 保存 Pose 的平移分量 (x, y, z)
 */
public class PoseTranslation {
    private static final int VECTOR_SIZE = 3;
    private final float[] translation = new float[VECTOR_SIZE];

    private WeakReference<Pose> poseRef;

    public void updatePose(Pose pose) {
        poseRef = new WeakReference<>(pose);
        pose.getTranslation(translation, 0);
    }

    public float[] copyTranslation() {
        float[] result = new float[VECTOR_SIZE];
        System.arraycopy(translation, 0, result, 0, VECTOR_SIZE);
        return result;
    }

    /**
     * Returns the live backing array, which the next updatePose overwrites; use copyTranslation
     * for a stable snapshot.
     */
    public float[] getTranslation() {
        return translation;
    }

    public void clearPose() {
        poseRef = null;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "t:[x:%.3f, y:%.3f, z:%.3f]", translation[0], translation[1], translation[2]);
    }
}
