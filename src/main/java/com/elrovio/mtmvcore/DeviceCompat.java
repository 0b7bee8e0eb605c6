/*
 * Decides whether a device may use HD recording: startTracking sets up the hardware switch
 * adapter, and isSupported reads its HD record and HD save switches, rules out Samsung G532
 * models, and caches the answer for the rest of the process.
 */
package com.elrovio.mtmvcore;

import android.os.Build;

import com.elrovio.util.AppTools;
import com.renvozo.library.util.Debug.Debug;

import com.renvozo.global.billing.util.AppContext;
import app.core.hardware.HardwareSwitchAdapter;

public class DeviceCompat {
    private static Boolean supportedCache;

    private static final String[] SAMSUNG_G532_MODELS = new String[]{
            "SM-G532G", "SM-G532F", "SM-G532M", "SM-G532MT"
    };

    private static final String[] ASUS_MODELS = new String[]{
            "ASUS_Z007", "ASUS_T00F", "ASUS_T00J", "ASUS_Z002", "ASUS_T00I"
    };
    private static final String[] SONY_MODELS = new String[]{
            "SO-01K", "SOV36", "SO-04J", "SO-02K", "701SO"
    };

    // 稀有机型过滤，目前不排除任何机型
    private static boolean isExcluded() {
        return false;
    }

    public static void startTracking() {
        try {
            HardwareSwitchAdapter instance = HardwareSwitchAdapter.getInstance();
            instance.setDebug(AppTools.isLegacyMode());
            // 1000 * 60 * 60 milliseconds is one hour.
            instance.setRequestInterval(1000 * 60 * 60);
            instance.init(104, false, AppContext.getContext());
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    public static boolean isAsusDevice() {
        for (int i = 0; i < ASUS_MODELS.length; i++) {
            // contentEquals is an exact, case-sensitive match against the whole model string.
            if (ASUS_MODELS[i].contentEquals(Build.MODEL)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSamsungG532() {
        for (int i = 0; i < SAMSUNG_G532_MODELS.length; i++) {
            if (SAMSUNG_G532_MODELS[i].contentEquals(Build.MODEL)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSupported() {
        // A lazy cache without locking; the value is kept only when evaluation completes, so after
        // an exception it stays null, this call returns false, and the next call tries again.
        if (supportedCache == null) {
            try {
                supportedCache = HardwareSwitchAdapter.getInstance().isHdRecordEnabled()
                        && HardwareSwitchAdapter.getInstance().isHdSaveEnabled()
                        && !isSamsungG532()
                        && !isExcluded();
            } catch (Exception e) {
                Debug.error(e);
            }
        }
        return supportedCache != null && supportedCache;
    }

}
