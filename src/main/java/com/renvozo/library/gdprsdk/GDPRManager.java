package com.renvozo.library.gdprsdk;

import android.content.Context;

import com.elrovio.widget.ArUtils;

/**
 * Tells whether the GDPR applies to this user (the user's country is in Europe); the statistics
 * clients then collect no device ids.
 */
public class GDPRManager {

    public static boolean a(Context context) {
        return context != null && ArUtils.isEuropeLocation(context);
    }
}
