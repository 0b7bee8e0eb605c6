package com.telsatec.fotosweet.sweetselfieplus.androidfoto;

import android.graphics.Canvas;

/**
 * Something drawn on top of an XSegmentButtonGroup (a badge over a segment, for example).
 */
public interface ArMaterialViewHolder {
    void draw(XSegmentButtonGroup group, Canvas canvas);
}
