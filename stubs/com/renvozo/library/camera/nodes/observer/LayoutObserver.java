// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import android.graphics.Rect;
import android.graphics.RectF;
import com.renvozo.library.camera.MTCameraLayout;

/** The camera layout and the preview rectangle inside it. */
public interface LayoutObserver extends NodesObserver {

    default void onCameraLayoutCreated(MTCameraLayout cameraLayout) {
    }

    default void onCameraLayoutChanged(MTCameraLayout layout, Rect relayoutRect, Rect layoutSize) {
    }

    default void onPreviewRectChanged(RectF rect, boolean isPreviewScaled, Rect tipFocusRect, boolean isTipFocusScaled, Rect tipFaceRect) {
    }
}
