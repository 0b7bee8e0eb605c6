// Stand-in for the camera SDK's orientation detector (readable half; not served by any registry):
// follows the device orientation sensor and tells the sensor degree (rounded to 0/90/180/270) and
// the display rotation when they change.
package com.renvozo.library.camera.util;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

public class OrientationDetector {

    public interface Callback {
        void onSensorDegreeChanged(int sensorDegree);

        void onDisplayRotationChanged(int displayRotation);
    }

    private final Context context;
    private final Callback callback;
    private final OrientationEventListener listener;
    private int sensorDegree = -1;
    private int displayRotation = -1;

    public OrientationDetector(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                onOrientation(orientation);
            }
        };
    }

    private void onOrientation(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int degree = ((orientation + 45) / 90 * 90) % 360;
        if (degree != sensorDegree) {
            sensorDegree = degree;
            callback.onSensorDegreeChanged(degree);
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager == null ? 0 : windowManager.getDefaultDisplay().getRotation();
        if (rotation != displayRotation) {
            displayRotation = rotation;
            callback.onDisplayRotationChanged(rotation);
        }
    }

    public void enable() {
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void disable() {
        listener.disable();
    }
}
