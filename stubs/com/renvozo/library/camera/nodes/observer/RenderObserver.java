// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

/** The renderer's start, its partner and the output surface. */
public interface RenderObserver extends NodesObserver {

    default void onRenderStart() {
    }

    default void onRenderPartnerPrepared() {
    }

    default void onStopRenderPartner() {
    }

    default void onSurfaceChanged() {
    }

    default void onPreviewFrameShown() {
    }
}
