package com.zenralor.arrayone.serviceone.sdk.location;

import java.util.Locale;

/**
 * The "location" event param: longitude and latitude, comma separated, six decimals each.
 */
public final class GeoPoint {

    private GeoPoint() {
    }

    public static String format(double longitude, double latitude) {
        return String.format(Locale.US, "%.6f,%.6f", longitude, latitude);
    }
}
