// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import com.renvozo.library.camera.MTCamera;

/** The preview's size, mode, parameters and frames. */
public interface PreviewObserver extends NodesObserver {

    default void onPreviewSizeChanged(MTCamera.PreviewSize previewSize) {
    }

    default void onPreviewModeChanged(MTCamera.PreviewMode mode) {
    }

    default void onPreviewParamsChanged(MTCamera.PreviewParams params) {
    }

    default void onPreviewFrame(byte[] data, int width, int height) {
    }
}
