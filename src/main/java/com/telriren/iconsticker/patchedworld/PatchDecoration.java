package com.telriren.iconsticker.patchedworld;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * Something drawn over a patch's mapped rect: a selection decoration or a static one.
 */
public interface PatchDecoration {

    void drawInRect(@NonNull Canvas canvas, @NonNull Rect rect);

    boolean isVisible();
}
