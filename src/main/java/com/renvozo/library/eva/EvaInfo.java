package com.renvozo.library.eva;

import android.content.Context;
import android.provider.Settings;

/**
 * Device facts of the library: the device id is the system's ANDROID_ID.
 */
public class EvaInfo {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
