package com.renvozo.global.ads.api;

/**
 * Names the ad SDK reports its steps under.
 */
public final class Const {

    private Const() {
    }

    /** Event names of the ad SDK's internal report. */
    public static final class Event {
        public static final String LOAD = "load";
        public static final String LOADED = "loaded";
        public static final String LOADFAIL = "loadfail";
        public static final String LOAD_PICKS_AD_START = "load_picks_ad_start";
        public static final String PARSE_START = "parse_start";
        public static final String PARSE_SUCCESS = "parse_success";
        public static final String PARSE_FAIL = "parse_fail";
        public static final String DOWNLOAD_START = "download_start";
        public static final String DOWNLOAD_SUCCESS = "download_success";
        public static final String DOWNLOAD_FAIL = "download_fail";
        public static final String REPORT_CLICK = "report_click";
        public static final String HtmlBanner_loadBanner = "HtmlBanner_loadBanner";
        public static final String BannerViewController_loadAd = "BannerViewController_loadAd";
        public static final String BannerViewController_onFailed = "BannerViewController_onFailed";
        public static final String BannerViewController_onAdLoaded = "BannerViewController_onAdLoaded";
        public static final String BannerViewController_parseHtmlData = "BannerViewController_parseHtmlData";
        public static final String BannerViewController_loadBannerFromAd = "BannerViewController_loadBannerFromAd";

        private Event() {
        }
    }
}
