package com.elrovio.camera;

import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Receives raw touch events, a chosen type id, and a selected rectangle with its type.
 */
public interface CameraTouchCallback {
    void onTouchEvent(MotionEvent event);

    void onTypeSelected(int typeId);

    void onAreaSelected(int type, RectF rectF);

}
