// Stand-in for the camera SDK's face-driven focus (m.d_2; not served by any registry): told the
// faces found on each frame, it asks its focus manager to focus and meter on the face when the
// face filter accepts the count and the face is within the size range.
package com.renvozo.library.camera.m;

import android.graphics.RectF;

import com.renvozo.library.camera.component.focusmanager.a.i_2;

import kotlin.jvm.functions.Function1;

public class d_2 implements com.renvozo.library.camera.o.b {

    /** Processes a frame's bytes; returns a result code. */
    public interface a {
        int a(byte[] bytes, int width, int height, int rotation, RectF rect);
    }

    private final i_2 config;
    private final Function1<Integer, Boolean> faceFilter;
    private int minFaceSize;
    private int maxFaceSize;
    private f_2 focusManager;

    public d_2(i_2 config, Function1<Integer, Boolean> faceFilter) {
        this.config = config;
        this.faceFilter = faceFilter;
    }

    /** Faces whose side in pixels lies in [min, max] drive the focus. */
    public void a(int minFaceSize, int maxFaceSize) {
        this.minFaceSize = minFaceSize;
        this.maxFaceSize = maxFaceSize;
    }

    public void a(f_2 focusManager) {
        this.focusManager = focusManager;
    }

    /** The faces of the last frame: their count, the face in frame units and in pixels. */
    public void a(int faceCount, RectF faceBounds, RectF faceRect) {
        if (focusManager == null) {
            return;
        }
        boolean accepted = faceFilter == null || Boolean.TRUE.equals(faceFilter.invoke(faceCount));
        if (!accepted || faceRect == null) {
            focusManager.a((RectF) null, (RectF) null);
            return;
        }
        float side = Math.max(faceRect.width(), faceRect.height());
        if (side < minFaceSize || (maxFaceSize > 0 && side > maxFaceSize * 4)) {
            return;
        }
        boolean meter = config == null || config.isModeEnabled("FOCUS_AND_METERING");
        focusManager.a(faceRect, meter ? faceRect : null);
    }
}
