// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import android.os.Bundle;
import com.renvozo.library.camera.CameraContainer;

/** The lifecycle of the activity or fragment that holds the camera. */
public interface ContainerLifecycleObserver extends NodesObserver {

    default void onCreate(CameraContainer container, Bundle savedInstanceState) {
    }

    default void onViewCreated(CameraContainer container, Bundle savedInstanceState) {
    }

    default void onStart(CameraContainer container) {
    }

    default void onResume(CameraContainer container) {
    }

    default void onPause(CameraContainer container) {
    }

    default void onStop(CameraContainer container) {
    }

    default void onSaveInstanceState(CameraContainer container, Bundle outState) {
    }

    default void onDestroy(CameraContainer container) {
    }
}
