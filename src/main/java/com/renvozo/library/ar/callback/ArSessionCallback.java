/*
 * Lifecycle callback contract for an AR session, covering host lifecycle, session setup and
 * tracking changes. The thread annotations mark where session start, reset and tracking-change
 * calls arrive.
 */
package com.renvozo.library.ar.callback;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.renvozo.library.arcore.ArCoreCamera;
import com.renvozo.library.render.core.annotation.CallbackThread;
import com.renvozo.library.gl.annotation.thread.RenderThread;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ArSessionCallback {

    void onAttach();

    void onDetach();

    @RenderThread
    void onSessionStarted();

    @RenderThread
    void onSessionReset();

    /**
     * lastTrackingState may be null, while currentTrackingState carries the state just reported.
     */
    @CallbackThread
    void onTrackingStateChanged(@Nullable TrackingState lastTrackingState, TrackingState currentTrackingState);

    /**
     * Delivers the camera wrapper, the ARCore session and its camera info in one call.
     */
    void onSessionReady(ArCoreCamera arCore, Session session, ArCoreCamera.CameraInfo cameraInfo);

    void onInitialized();

    void onSurfaceChanged();

    void onErrorMessage(String msg);

    void onCameraOpened();

    void onTrackingLost();

    void onTrackingFound();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();
}
