package com.zenralor.onesweet.plusfoto;

/**
 * What the app tells the push service at start: its channel (flavor), the country, the language
 * of push texts and whether to log.
 */
public class InitOptions {
    private String flavor;
    private String country;
    private String appLang;
    private boolean showLog;

    public String getFlavor() {
        return flavor;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAppLang() {
        return appLang;
    }

    public void setAppLang(String appLang) {
        this.appLang = appLang;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }
}
