package com.renvozo.global.ads.api;

import com.renvozo.global.ads.imp.core.AdStatsReporter;
import com.renvozo.global.ads.imp.internal.loader.Ad;

import java.util.Map;

/**
 * report click or impression for ad
 */
public class AdReporter {

    /**
     * report click or impression for ad
     *
     * @param posId the ad's posid
     * @param pkg   the ad's package
     * @param resType the ad's res type
     * @param reportType report type
     * @param ua the request ua
     */
    public static void report(String posId, String pkg, int resType,
                                  String reportType, String ua) {
        // Delegates with no extras.
        report(posId, pkg, resType, reportType, ua, null);
    }

    /**
     * report click or impression for ad
     *
     * @param posId the ad's posid
     * @param pkg   the ad's package
     * @param resType the ad's res type
     * @param reportType report type
     * @param ua the request ua
     * @param extras extras for report
     */
    public static void report(String posId, String pkg, int resType,
                                  String reportType, String ua, Map<String, String> extras) {
        // Defaults for the full overload: no bind package, no video id, and isFullScreen 0.
        report(posId, pkg, resType, reportType, ua, extras, null, null, 0);
    }

    /**
     * report click or impression for ad
     *
     * @param posId the ad's posid
     * @param pkg the ad's package
     * @param resType the ad's res type
     * @param reportType report type
     * @param ua the request ua
     * @param extras extras for report
     * @param bindPn bind pn
     * @param fkVideoId fk video id
     * @param isFullScreen is full screen
     */
    public static void report(String posId, String pkg, int resType,
                              String reportType, String ua, Map<String, String> extras,
                              String bindPn, String fkVideoId, int isFullScreen) {
        // Builds a fresh Ad that carries only what this report passes in: an empty description,
        // the res type and the package. Every other field keeps the Ad's own defaults.
        Ad ad = new Ad();
        ad.setDes("");
        ad.setResType(resType);
        ad.setPkg(pkg);
        AdStatsReporter.report(posId, ad, reportType, ua, extras, bindPn, fkVideoId, isFullScreen);
    }
}
