// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import android.graphics.Rect;
import android.graphics.RectF;

/** Where the preview is shown on screen and which part of it is metered. */
public interface DisplayRectObserver extends NodesObserver {

    default void onDisplayRectChanged(RectF renderRectF, boolean previewSizeChanged, Rect previewRect, boolean meteringAreaChanged, Rect meteringAreaRect) {
    }
}
