/*
 * Vibrates the device for a given number of milliseconds, with vibrateTap using 5 ms.
 */
package com.elrovio.util;

import android.content.Context;
import android.os.Vibrator;

import com.renvozo.library.util.Debug.Debug;

import com.renvozo.global.billing.util.AppContext;

/**
 * 振动辅助类
 */
public class VibratorHelper {

    private static Vibrator vibrator;

    public static void vibrateTap() {
        vibrate(5);
    }

    public static void vibrate(int duration) {
        // The system service is fetched once and cached. If the device has none, the call returns
        // without vibrating, and errors from vibrate are logged.
        if (vibrator == null) {
            vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null) {
                return;
            }
        }
        try {
            vibrator.vibrate(duration);
        } catch (Exception e) {
            Debug.error(e);
        }
    }
}
