// Stand-in for the vendor image-effect core library (com.renvozo.core, native, not served by any registry; no .so here).
// The anchor (hand-position guide) detector. Without the native models nothing is detected: Init fails
// (throws), detection finds no anchors and no match.
package com.renvozo.core.mtanchorgeneration;

import android.content.res.AssetManager;

public class MTAnchorGeneration {
    public static class Parameters {
        public static final int anchorMatchThreshold = 0;
    }

    public static class MTAnchorPoint {
        public float x;
        public float y;
        public float radius;
    }

    public static class MTAnchorArray {
        public int size;
        public MTAnchorPoint[] anchor_point = new MTAnchorPoint[0];
    }

    public static class MTAnchorMatchingResult {
        public boolean[] match_array;
    }

    private final float[] parameters = new float[1];
    private boolean initialized;

    public void SetParameters(int key, float value) {
        if (key >= 0 && key < parameters.length) parameters[key] = value;
    }

    public void Init(String anchorAPath, String anchorBPath, int matchCount, float initThreshold, AssetManager assets) {
        throw new IllegalStateException("anchor generation models are not available");
    }

    public MTAnchorArray DetectAnchor(byte[] rgba, int width, int height, int stride, int format) {
        return new MTAnchorArray();
    }

    public MTAnchorMatchingResult DetectMatch(byte[] rgba, int width, int height, int stride, int format) {
        return new MTAnchorMatchingResult();
    }
}
