/*
 * Offers static logging entry points that take a context and an event key, with an optional value
 * or bundle. Every method body is empty and createAgent returns null, so calls send nothing.
 */
package com.elrovio.statistics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class FacebookAgent {
    private static String TAG = "MTFacebookAgent";

    private static AppEventsLogger createAgent(Context context) {
        return null;
    }
    public static void logEvent(Context context, String key) {

    }
    public static void logValueEvent(Context context, String key, double valueToSum, Bundle parameters) {

    }
    public static void logBundleEvent(Context context, String key, Bundle params) {

    }

}
