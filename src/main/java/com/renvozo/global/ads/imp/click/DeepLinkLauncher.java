package com.renvozo.global.ads.imp.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.global.ads.imp.core.AdStatsReporter;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.util.AdCommons;
import com.renvozo.global.ads.util.AdLog;

import java.util.Map;

/**
 * Opens a clicked ad: its deep link when an app answers it, otherwise its package/landing URL.
 * The click is reported and the callback told once something was opened.
 */
public final class DeepLinkLauncher {
    private static final String TAG = "DeepLinkLauncher";

    public interface Callback {
        void onLaunched();
    }

    private DeepLinkLauncher() {
    }

    public static boolean launch(Context context, String posId, Ad ad, Callback callback) {
        return launch(context, posId, ad, null, null, null, callback);
    }

    /** ua and the last text are sent with the click report; extras too. */
    public static boolean launch(Context context, String posId, Ad ad, String ua, Map<String, String> extras,
                                 String bindPn, Callback callback) {
        if (context == null || ad == null) {
            return false;
        }
        boolean opened = false;
        String deepLink = ad.getDeepLink();
        if (!TextUtils.isEmpty(deepLink)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            opened = intent.resolveActivity(context.getPackageManager()) != null
                    && AdCommons.startActivitySafely(context, intent);
        }
        if (!opened) {
            String url = !TextUtils.isEmpty(ad.getPkgUrl()) ? ad.getPkgUrl() : ad.getLand_url();
            if (!TextUtils.isEmpty(url)) {
                AdCommons.openAdUrl(url, context, ad);
                opened = true;
            }
        }
        AdLog.debug(TAG, "launch posid=" + posId + " opened=" + opened);
        if (opened) {
            AdStatsReporter.report(posId, ad, "click", ua, extras, bindPn, null, 0);
            AdStatsReporter.reportClickTracking(ad.getClickTrackingUrl());
            if (callback != null) {
                callback.onLaunched();
            }
        }
        return opened;
    }
}
