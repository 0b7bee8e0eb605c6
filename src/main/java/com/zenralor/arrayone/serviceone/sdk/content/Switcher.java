package com.zenralor.arrayone.serviceone.sdk.content;

/**
 * Data type switch that allows the SDK to control the reporting of some types of data
 */
public enum Switcher {

    NETWORK("NETWORK", false), //wifi and 2G 3G 4G
    LOCATION("LOCATION", true),//gps

    WIFI("WIFI", false), //wifi

    APP_LIST("APP_LIST", true);//所有应用


    private String mName;

    private boolean mOnlyControl;

    /**
     * When onlyControl is true the app cannot change the switcher: SwitcherManager skips LOCATION
     * and APP_LIST in both enable and disable.
     */
    Switcher(String name, boolean onlyControl) {
        mName = name;
        mOnlyControl = onlyControl;
    }

    public boolean isCloudControlOnly() {
        return mOnlyControl;
    }

    public String getName() {
        return mName;
    }
}
