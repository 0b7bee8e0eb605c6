// Stand-in for the camera SDK's preview rect manager (readable half; not served by any registry):
// works out where the preview shows in the camera layout from the preview size, the aspect ratio
// asked for and the layout size, and tells its listener.
package com.renvozo.library.camera;

import android.graphics.Rect;
import android.graphics.RectF;

public class PreviewRectManager {

    public interface Listener {
        /** The preview rect in the layout, as fractions of it and in pixels. */
        void onPreviewRectChanged(RectF targetRectF, Rect targetBufferRect);

        void onPreviewRectUpdated(RectF srcRectF, boolean srcIsPortrait, Rect srcRect, boolean bufferRectIsPortrait, Rect bufferRect);
    }

    private final Listener listener;
    private MTCamera.AspectRatio aspectRatio;
    private MTCamera.Size previewSize;
    private int marginTop;
    private int layoutWidth;
    private int layoutHeight;

    public PreviewRectManager(Listener listener) {
        this.listener = listener;
    }

    /** Takes the ratio and top margin asked for; true when the ratio changed. */
    public boolean applyPreviewParams(MTCamera.Params params) {
        if (params == null) {
            return false;
        }
        boolean changed = aspectRatio != params.aspectRatio;
        aspectRatio = params.aspectRatio;
        marginTop = params.marginTop;
        update();
        return changed;
    }

    public void setPreviewSize(MTCamera.Size size) {
        previewSize = size;
        update();
    }

    public void setLayoutSize(int width, int height) {
        layoutWidth = width;
        layoutHeight = height;
        update();
    }

    public void reset() {
        aspectRatio = null;
        previewSize = null;
    }

    /**
     * The preview fills the layout's width; its height follows the ratio asked for (or, for full
     * screen, the whole layout), from the top margin down.
     */
    private void update() {
        if (listener == null || layoutWidth <= 0 || layoutHeight <= 0 || previewSize == null) {
            return;
        }
        float ratio = aspectRatio == null ? 0 : aspectRatio.getValue();
        int height = ratio > 0 ? Math.min(layoutHeight, Math.round(layoutWidth * ratio)) : layoutHeight;
        int top = ratio > 0 ? Math.min(marginTop, layoutHeight - height) : 0;
        Rect rect = new Rect(0, top, layoutWidth, top + height);
        RectF rectF = new RectF(0f, (float) top / layoutHeight, 1f, (float) (top + height) / layoutHeight);
        Rect buffer = new Rect(0, 0, previewSize.width, previewSize.height);
        boolean bufferPortrait = previewSize.height >= previewSize.width;
        listener.onPreviewRectChanged(rectF, rect);
        listener.onPreviewRectUpdated(rectF, true, rect, bufferPortrait, buffer);
    }
}
