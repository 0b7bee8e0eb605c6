/*
 * Declares a callback that draws a mask on a canvas over a base rect, with a visibility flag for
 * each side.
 */
package com.telriren.iconsticker.patchedworld;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public interface MaskRenderer {


    void drawMask(@NonNull Canvas canvas, @NonNull Rect baseRect, boolean topVisible, boolean rightVisible, boolean bottomVisible, boolean leftVisible);


}
