package com.renvozo.global.ads.imp.core;

import android.text.TextUtils;

import com.renvozo.global.ads.api.AdStatus;
import com.renvozo.global.ads.api.InternalAdError;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.util.AdLog;
import com.renvozo.global.ads.util.AdThreadPool;
import com.renvozo.global.ads.util.HttpClient;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ad statistics (view, click, load, VAST parse steps). The ad server that collected them is not
 * part of this app, so a report is built as parameters and logged; third-party click-tracking
 * URLs of an ad are still requested. Ad states are kept per posid in memory.
 */
public final class AdStatsReporter {
    private static final String TAG = "AdStatsReporter";
    /** ad status: 0 new, 1 shown/updated, 2 abandoned. */
    public static final int STATUS_NEW = 0;
    public static final int STATUS_UPDATED = 1;
    public static final int STATUS_ABANDONED = 2;

    private static final Map<String, Integer> STATUS = new ConcurrentHashMap<>();
    private static volatile Map<String, String> lastReport = Collections.emptyMap();

    private AdStatsReporter() {
    }

    /** Full report of one ad action. */
    public static void report(String posId, Ad ad, String reportType, String ua, Map<String, String> extras,
                              String bindPn, String fkVideoId, int isFullScreen) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(reportType));
        params.put("posid", String.valueOf(posId));
        if (ad != null) {
            params.put("pkg", String.valueOf(ad.getPkg()));
        }
        if (!TextUtils.isEmpty(ua)) params.put("ua", ua);
        if (!TextUtils.isEmpty(bindPn)) params.put("bindpn", bindPn);
        if (!TextUtils.isEmpty(fkVideoId)) params.put("fkvideoid", fkVideoId);
        if (isFullScreen != 0) params.put("fullscreen", String.valueOf(isFullScreen));
        if (extras != null) params.putAll(extras);
        lastReport = Collections.unmodifiableMap(params);
        AdLog.debug(TAG, "report " + params);
    }

    /** A report named by its type first (VAST steps). */
    public static void report(String reportType, Ad ad, String posId, String ua) {
        report(posId, ad, reportType, ua, null, null, null, 0);
    }

    public static void reportWithExtras(String reportType, Ad ad, String posId, String ua, Map<String, String> extras) {
        report(posId, ad, reportType, ua, extras, null, null, 0);
    }

    /** A user action ("view", "click") on the ad. */
    public static void reportAction(String action, Ad ad, String posId, String ua, Map<String, String> extras) {
        report(posId, ad, action, ua, extras, null, null, 0);
    }

    public static void reportLoad(String posId, Ad ad) {
        report(posId, ad, "load", null, null, null, null, 0);
    }

    /** Requests the ad's third-party click-tracking URL (in the background). */
    public static void reportClickTracking(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                HttpClient.get(url, new HttpClient.ResponseListener() {
                    @Override
                    public void onResponse(int statusCode, HashMap<String, String> headers, InputStream body, String contentType, int value) {
                        AdLog.debug(TAG, "click tracking " + statusCode);
                    }

                    @Override
                    public void onError(int statusCode, InternalAdError error) {
                        AdLog.debug(TAG, "click tracking failed");
                    }
                });
            }
        });
    }

    public static void setAdStatus(String posId, Ad ad, AdStatus status) {
        if (posId == null) return;
        int value = status == AdStatus.ABANDON ? STATUS_ABANDONED : STATUS_UPDATED;
        STATUS.put(posId, value);
        if (ad != null) ad.setStatus(value);
    }

    public static void updateAdStatus(String posId, Ad ad) {
        if (posId == null) return;
        STATUS.put(posId, STATUS_UPDATED);
        if (ad != null) ad.setStatus(STATUS_UPDATED);
    }

    public static int getAdStatus(String posId) {
        Integer v = posId == null ? null : STATUS.get(posId);
        return v == null ? STATUS_NEW : v;
    }

    /** The parameters of the last report (for checks). */
    public static Map<String, String> getLastReport() {
        return lastReport;
    }
}
