// Stand-in for the AR camera SDK's session callbacks (obfuscated ar.camera.a, named ArCameraSessionCallback
// here; not served by any
// registry): what an ARCore camera node hears about its session, each defaulting to nothing.
package com.renvozo.library.ar.camera;

import androidx.annotation.Nullable;

import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;

public interface ArCameraSessionCallback {

    /** The AR session started on this camera. */
    default void a(com.renvozo.library.d.a.ArCamera arCamera, Session session, com.renvozo.library.d.a.ArCamera.DeviceInfo cameraInfo) {
    }

    /** The camera's tracking state changed. */
    default void a(@Nullable TrackingState preState, TrackingState newState) {
    }

    /** The session failed, with a message. */
    default void b(String message) {
    }

    /** Session lifecycle: created (H), resumed (J), paused (S), closed (X), first frame (i0), reset (k), released (s). */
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
}
