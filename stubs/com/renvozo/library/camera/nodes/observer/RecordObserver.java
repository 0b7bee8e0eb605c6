// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

/** Video recording sessions. */
public interface RecordObserver extends NodesObserver {

    default void onRecordStart(String sessionId) {
    }

    default void onRecordSessionIdChanged(String sessionId) {
    }

    default void onRecordStop(String sessionId) {
    }
}
