// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

/** The lifecycle of the activity that hosts the camera. */
public interface ActivityLifecycleObserver extends NodesObserver {

    default void onViewCreated() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    /** The node may set up its resources. */
    default void prepare() {
    }

    default void release() {
    }

    /** The preview surface is ready. */
    default void onSurfaceReady() {
    }

    default void onSurfaceDestroyed() {
    }
}
