package com.zenralor.arrayone.serviceone;

/**
 * What the app lets the analytics SDK collect; AnalyticsApi maps each to its Switcher.
 */
public enum Permission {
    WIFI,
    NETWORK,
    APP_LIST,
    LOCATION
}
