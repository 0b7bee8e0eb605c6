package com.elrovio.camera.size;

import androidx.annotation.Nullable;

import com.renvozo.library.camera.MTCamera;

import java.util.List;

/**
 * Picks the camera's preview and picture sizes. Ratios are long side over short side (4:3 is
 * 1.333); sizes are compared by how close their ratio is first, then by size.
 */
public class CameraSizeHelper {

    /** Long side of the size the preview is rendered at. */
    public static final int TARGET_LONG_SIDE = 640;

    /** Ratios closer than this count as the same. */
    private static final float RATIO_TOLERANCE = 0.05f;

    private static float ratioOf(MTCamera.t size) {
        return (float) Math.max(size.a, size.b) / Math.min(size.a, size.b);
    }

    /**
     * The preview size closest to ratio whose long side is at most maxSide; the largest of
     * equally close ones. Null when there is no size at all.
     */
    @Nullable
    public static MTCamera.s findPreviewSize(@Nullable List<MTCamera.s> sizes, float ratio, int maxSide) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        MTCamera.s best = null;
        for (MTCamera.s size : sizes) {
            if (Math.max(size.a, size.b) > maxSide) {
                continue;
            }
            if (best == null || isBetter(size, best, ratio)) {
                best = size;
            }
        }
        if (best == null) {
            // Every size is above the limit: the smallest one.
            for (MTCamera.s size : sizes) {
                if (best == null || (long) size.a * size.b < (long) best.a * best.b) {
                    best = size;
                }
            }
        }
        return best;
    }

    /** The picture size closest to ratio, the largest of equally close ones. */
    @Nullable
    public static MTCamera.q findPictureSize(@Nullable List<MTCamera.q> sizes, float ratio) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        MTCamera.q best = null;
        for (MTCamera.q size : sizes) {
            if (best == null || isBetter(size, best, ratio)) {
                best = size;
            }
        }
        return best;
    }

    /** A size of this ratio with a long side of TARGET_LONG_SIDE, portrait kept as the camera gives it (landscape). */
    public static MTCamera.s createPreviewSize(float ratio) {
        int shortSide = Math.round(TARGET_LONG_SIDE / Math.max(ratio, 1f));
        return new MTCamera.s(TARGET_LONG_SIDE, shortSide);
    }

    private static boolean isBetter(MTCamera.t candidate, MTCamera.t best, float ratio) {
        float candidateDiff = Math.abs(ratioOf(candidate) - ratio);
        float bestDiff = Math.abs(ratioOf(best) - ratio);
        if (Math.abs(candidateDiff - bestDiff) > RATIO_TOLERANCE) {
            return candidateDiff < bestDiff;
        }
        return (long) candidate.a * candidate.b > (long) best.a * best.b;
    }
}
