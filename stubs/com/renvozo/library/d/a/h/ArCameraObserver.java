// Stand-in for the AR camera's node callbacks (d.a.h.a, named ArCameraObserver here; the camera SDK is not served by any
// registry): the callbacks of the common node base plus the AR session ones, each defaulting to
// nothing.
package com.renvozo.library.d.a.h;

import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.renvozo.library.arcore.camera.MTArCoreCamera;

public interface ArCameraObserver extends com.renvozo.library.camera.o.CameraNode {

    /** The AR camera opened its session. */
    default void a(com.renvozo.library.d.a.ArCamera camera, Session session, com.renvozo.library.d.a.ArCamera.DeviceInfo info) {
    }

    default void a(MTArCoreCamera camera, Session session, MTArCoreCamera.ArCoreCameraInfo info) {
    }

    /** Tracking went from one state to another. */
    default void a(TrackingState previousState, TrackingState currentState) {
    }

    /** An AR error, by message. */
    default void b(String message) {
    }

    default void H() {
    }

    default void J() {
    }

    default void S() {
    }

    default void X() {
    }

    default void i0() {
    }

    default void k() {
    }

    default void s() {
    }

    default void y() {
    }
}
