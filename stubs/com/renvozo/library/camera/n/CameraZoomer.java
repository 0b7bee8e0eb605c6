// Stand-in for the camera SDK's pinch-zoom node (n.a, named CameraZoomer here; not served by
// any registry): with pinch zoom on, a pinch changes the camera's zoom between 0 and 1.
package com.renvozo.library.camera.n;

import com.renvozo.library.camera.MTCamera;

public class CameraZoomer implements com.renvozo.library.camera.o.i.GestureNode {

    private MTCamera camera;
    private boolean pinchEnabled = true;
    private boolean zoomSupported;
    private float zoom;

    @Override
    public void a(MTCamera camera, MTCamera.CameraInfo info) {
        this.camera = camera;
        zoomSupported = info != null && info.y();
        zoom = 0f;
    }

    /** Pinch zoom on or off. */
    public void setPinchEnabled(boolean enabled) {
        pinchEnabled = enabled;
    }

    @Override
    public boolean isGestureEnabled() {
        return pinchEnabled && zoomSupported;
    }

    /** A pinch by this scale factor. */
    @Override
    public void onPinch(float scale) {
        if (!isGestureEnabled() || camera == null) {
            return;
        }
        zoom = Math.max(0f, Math.min(1f, zoom + (scale - 1f)));
        camera.a(zoom);
    }
}
