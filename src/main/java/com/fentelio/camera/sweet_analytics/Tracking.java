/*
 * Sends one analytics event through FirebaseAnalytics for an ad action, with a bundle holding a
 * single string parameter; any exception is printed and swallowed.
 */
package com.fentelio.camera.sweet_analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Tracking {


    public static void logEventAds(Context context, String logkey, String nameAds, String type, String nameActivity) {
        try {

            Bundle bundle = new Bundle();
            FirebaseAnalytics mFirebaseAnalytics;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // The parameter key is nameAds and its value joins activity and type with "@", so
            // "Main" and "click" give "Main@click".
            bundle.putString(nameAds, nameActivity + "@" + type);
            mFirebaseAnalytics.logEvent(logkey, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
