/*
 * Listens to the accelerometer and reacts when the x-axis reading swings past a threshold in the
 * opposite direction to the last recorded swing. It then opens OneSweet4Activity over the current
 * activity with help-feedback extras. It is a process-wide singleton: getInstance creates it,
 * register starts sensor delivery, and release unregisters it and clears the instance so the next
 * getInstance builds a new one. Shakes act only while a base activity is active, in test mode,
 * with AR effects off and the user protocol agreed.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.ActivityTracker;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.AppTools;
import com.elrovio.util.ResourceUtils;
import com.elrovio.widget.ArUtils;
import com.renvozo.library.application.BaseApplication;

import app.beauty.prefs.AppSettings;

public class ShakeDetector implements SensorEventListener {
    /**
     * Minimum absolute x-axis acceleration, in the m/s² that Android's accelerometer reports, for
     * a reading to count as a swing.
     */
    private static final float SHAKE_THRESHOLD = 15f;
    private static volatile ShakeDetector instance;

    private final int sampleDelay = 5000;
    /**
     * Minimum gap between processed events, compared against SensorEvent timestamps.
     */
    private final int shakeInterval = 50;
    private SensorManager sensorManager;
    private Sensor sensor;

    /**
     * Last reading that crossed the threshold. It starts at 0, so the first strong reading
     * qualifies because 0 times anything is not above 0.
     */
    private float lastValue;
    private long lastTimestamp;

    public static ShakeDetector getInstance(Context context) {
        if (instance == null) {
            synchronized (ShakeDetector.class) {
                if (instance == null) {
                    instance = new ShakeDetector(context);
                }
            }
        }
        return instance;
    }

    /**
     * A null context leaves sensorManager null, which turns register and unregister into no-ops.
     */
    private ShakeDetector(Context context) {
        if (context != null) {
            this.sensorManager =
                    (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
    }

    /**
     * 注销传感器监听
     */
    private void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void register() {
        if (sensorManager != null) {
            // Looks up the accelerometer on each call; on a device without one, no events arrive.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * 摇一摇核心代码
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        //判断当前是否有activity在前台显示，不在不执行
        if (!AppTools.isBaseActivityActive()) {
            return;
        }

        long curTime = sensorEvent.timestamp;
        // 与上次检测的时间戳间隔过短则跳过
        if ((curTime - lastTimestamp) < shakeInterval) {
            return;
        }

        float values = sensorEvent.values[0];
        lastTimestamp = curTime;
        // Example: with lastValue 16, a reading of -17 passes both tests because 16 * -17 is
        // negative. A reading of 18 does not, because the direction is unchanged.
        if (Math.abs(values) > SHAKE_THRESHOLD && values * lastValue <= 0) {
            if (AppTools.isTestMode() && !ArUtils.isArEffectOn(BaseApplication.getApplication()) &&
                    AppSettings.isUserProtocolAgreed(BaseApplication.getApplication())) {//调试模式下才生效，且不是AR效果渲染下
                Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
                if (!AppTools.isContextFinishing(currentActivity)) {
                    Intent intent =
                            new Intent(currentActivity, OneSweet4Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("PARAMETER_FROM_SHAKE", true);
                    intent.putExtra("to", "help_feedback");
                    intent.putExtra("url", ResourceUtils.getString(R.string.help_feedback_web_url));
                    currentActivity.startActivity(intent);
                }
            }
            // Updated for every qualifying swing, even when the checks above stop the activity
            // from opening. The next swing must therefore reverse direction again.
            lastValue = values;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Afterwards this object is inert, and getInstance returns a fresh detector.
     */
    public void release() {
        unregister();
        sensorManager = null;
        sensor = null;
        instance = null;
    }
}
