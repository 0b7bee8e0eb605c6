package com.elrovio.camera.neck;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

/**
 * The necks found on a frame, keyed by face index (0..count-1): each neck's rect and its points.
 */
public class NeckData {

    public SparseArray<RectF> rects;
    public SparseArray<PointF[]> points;

    /** How many necks: one per rect (or per point set when there are no rects). */
    public int getCount() {
        if (rects != null) {
            return rects.size();
        }
        return points != null ? points.size() : 0;
    }
}
