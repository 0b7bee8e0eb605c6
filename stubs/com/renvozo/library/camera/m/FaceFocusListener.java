// Stand-in for the camera SDK's face-driven focus (m.d_2, named FaceFocusListener here; not served
// by any registry): told the faces found on each frame, it asks its focus manager to focus and
// meter on the face when the face filter accepts the count and the face is within the size range.
package com.renvozo.library.camera.m;

import android.graphics.RectF;

import com.renvozo.library.camera.component.focusmanager.a.FocusConfig;

import kotlin.jvm.functions.Function1;

public class FaceFocusListener implements com.renvozo.library.camera.o.CameraNode {

    /** Processes a frame's bytes; returns a result code. */
    public interface BytesProcessor {
        int process(byte[] bytes, int width, int height, int rotation, RectF rect);
    }

    private final FocusConfig config;
    private final Function1<Integer, Boolean> faceFilter;
    private int minFaceSize;
    private int maxFaceSize;
    private FocusManager focusManager;

    public FaceFocusListener(FocusConfig config, Function1<Integer, Boolean> faceFilter) {
        this.config = config;
        this.faceFilter = faceFilter;
    }

    /** Faces whose side in pixels lies in [min, max] drive the focus. */
    public void setFaceSizeRange(int minFaceSize, int maxFaceSize) {
        this.minFaceSize = minFaceSize;
        this.maxFaceSize = maxFaceSize;
    }

    public void setFocusManager(FocusManager focusManager) {
        this.focusManager = focusManager;
    }

    /** The faces of the last frame: their count, the face in frame units and in pixels. */
    public void onFaces(int faceCount, RectF faceBounds, RectF faceRect) {
        if (focusManager == null) {
            return;
        }
        boolean accepted = faceFilter == null || Boolean.TRUE.equals(faceFilter.invoke(faceCount));
        if (!accepted || faceRect == null) {
            focusManager.setAreas((RectF) null, (RectF) null);
            return;
        }
        float side = Math.max(faceRect.width(), faceRect.height());
        if (side < minFaceSize || (maxFaceSize > 0 && side > maxFaceSize * 4)) {
            return;
        }
        boolean meter = config == null || config.isModeEnabled("FOCUS_AND_METERING");
        focusManager.setAreas(faceRect, meter ? faceRect : null);
    }
}
