// Stand-in for the camera SDK's focus manager (m.f_2, named FocusManager here; not served by any
// registry): keeps the focus and metering areas asked for, and which face listener drives it.
package com.renvozo.library.camera.m;

import android.content.Context;
import android.graphics.RectF;

public class FocusManager implements com.renvozo.library.camera.o.CameraNode {

    private final Context context;
    private FaceFocusListener faceFocus;
    private RectF focusArea;
    private RectF meteringArea;

    public FocusManager(Context context) {
        this.context = context;
    }

    public void setFaceFocusListener(FaceFocusListener faceFocus) {
        this.faceFocus = faceFocus;
    }

    /** Focus on focusArea and meter on meteringArea; null clears either. */
    public void setAreas(RectF focusArea, RectF meteringArea) {
        this.focusArea = focusArea == null ? null : new RectF(focusArea);
        this.meteringArea = meteringArea == null ? null : new RectF(meteringArea);
    }

    public RectF getFocusArea() {
        return focusArea;
    }

    public RectF getMeteringArea() {
        return meteringArea;
    }
}
