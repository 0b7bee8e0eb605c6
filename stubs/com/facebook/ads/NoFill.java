// Stand-in for the Facebook Audience Network SDK (not served by any registry): there is no ad server here, so
// every load reports "no fill" to its listener on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    static void report(final Ad ad, final Ad.LoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config != null && config.listener != null) {
                    config.listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
