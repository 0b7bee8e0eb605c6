// Stand-in for Google's AdWords conversion-tracking SDK receiver (com.google.ads.conversiontracking, a jar no registry serves):
// keeps the install referrer of an INSTALL_REFERRER broadcast; no conversion ping is sent (no server here).
package com.google.ads.conversiontracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReceiver extends BroadcastReceiver {
    static final String PREFS = "google_conversion_tracking";
    static final String KEY_REFERRER = "install_referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_REFERRER, referrer).apply();
        }
    }
}
