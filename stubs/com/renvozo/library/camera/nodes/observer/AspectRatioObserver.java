// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import android.graphics.RectF;
import android.graphics.Rect;
import com.renvozo.library.camera.MTCamera;

/** The preview's aspect ratio: set, and switched from an old one. */
public interface AspectRatioObserver extends NodesObserver {

    default void onAspectRatioChanged(MTCamera.AspectRatio aspectRatio) {
    }

    default void onAspectRatioSwitched(MTCamera.AspectRatio oldAspectRatio, MTCamera.AspectRatio aspectRatio) {
    }

    /** The width of the picture the preview shows changed. */
    default void onSourceWidthChanged(int width) {
    }

    default void onSourceHeightChanged(int height) {
    }

    /** The shown region of the preview changed (view rect, and the buffer rect in portrait or not). */
    default void onRegionChanged(RectF rect, boolean init, Rect viewRect, boolean portrait, Rect bufferRect) {
    }

    /** The region must be worked out again. */
    default void invalidateRegion() {
    }
}
