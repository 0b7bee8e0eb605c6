/*
 * Singleton that listens to one sensor's three-axis readings and passes each usable reading to its
 * Observers as a FloatRect. The rect holds x, y and z in left, top and right, and the in-plane
 * angle in degrees in bottom. init or startListening obtains the manager and sensor, and
 * stopListening unregisters. release drops both references, so a later startListening runs init
 * again.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.bean.FloatRect;

import java.util.Observable;

public class OrientationSensor
        extends Observable
        implements SensorEventListener {
    /**
     * 180 divided by pi; turns atan2's radians into degrees.
     */
    private static float RAD_TO_DEG = 57.29578F;
    private static OrientationSensor instance;
    private SensorManager sensorManager;
    private Sensor sensor;

    public static OrientationSensor getInstance() {
        if (instance == null)
            synchronized (OrientationSensor.class) {
                instance = new OrientationSensor();
            }
        return instance;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void init(Context context) {
        if (context == null) {
            return;
        }
        // A null manager leaves the sensor unset, and startListening then returns without
        // registering.
        this.sensorManager = ((SensorManager) context.getSystemService("sensor"));
        if (this.sensorManager != null) {
            this.sensor = this.sensorManager.getDefaultSensor(1);
        }
    }

    public void startListening(Context context) {
        // Initializes lazily on first use. A null context leaves the manager null, so nothing is
        // registered.
        if (this.sensorManager == null) {
            init(context);
        }
        if (this.sensorManager == null) {
            return;
        }
        this.sensorManager.registerListener(this, this.sensor, 2);
    }

    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];
        // Ignore readings while the device lies nearly flat
        if (!((x * x + y * y) * 4.0F >= z * z)) {
            return;
        }
        // atan2(x, y) measures from the y axis toward the x axis. The loops fold the result into 0
        // inclusive to 360 exclusive, so -90 becomes 270.
        float degree = (float) Math.atan2(x, y) * RAD_TO_DEG;
        while (degree < 0.0F) {
            degree += 360.0F;
        }
        while (degree >= 360.0F) {
            degree -= 360.0F;
        }
        FloatRect floatRect = new FloatRect();
        floatRect.setLeft(x);
        floatRect.setTop(y);
        floatRect.setRight(z);
        floatRect.setBottom(degree);

        // setChanged must come first; without it Observable.notifyObservers does nothing.
        setChanged();
        notifyObservers(floatRect);
    }

    /**
     * Only clears the references and does not unregister. stopListening must therefore run first,
     * because it returns early once the manager is null.
     */
    public void release() {
        if (this.sensorManager != null) {
            this.sensorManager = null;
        }
        if (this.sensor != null) {
            this.sensor = null;
        }
    }

    public void stopListening() {
        if (this.sensorManager == null) {
            return;
        }
        this.sensorManager.unregisterListener(this);
    }
}
