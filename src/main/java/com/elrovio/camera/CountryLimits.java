/*
 * Supplies per-country tuning numbers: a maximum count and two thresholds, picked from the country
 * code of the device's location. Each getter first calls loadForCountry, which overwrites the
 * shared static fields, and then reads one of them. The values returned therefore follow the
 * location at the moment of the call, not at class load. getDefaultThreshold is the exception: it
 * returns a fixed constant.
 */
package com.elrovio.camera;

import android.content.Context;

import com.elrovio.util.LocationUtils;

public class CountryLimits {

    /**
     * These start values are overwritten by every loadForCountry call, so read them only through
     * the getters, which reload first.
     */
    private static int maxCount = 6;
    private static int thresholdA = 50;
    private static int thresholdB = 25;

    public static final int MAX_PERCENT = 100;
    public static final int VALUE_NO_COUNTRY = -2;
    public static final int VALUE_UNSET = -1;


    /**
     * True only when count equals the current country's maximum. With a PH location the maximum is
     * 5, so a count of 5 gives true and 6 gives false; elsewhere the maximum is 6.
     */
    public static boolean matchesLimit(Context context, int count) {
        return getMaxCount(context) == count;
    }

    /**
     * The context is ignored, and the location is not read.
     */
    public static int getDefaultThreshold(Context context) {
        return DEFAULT_THRESHOLD;
    }

    public static int getThresholdA(Context context) {
        loadForCountry(context);
        return thresholdA;
    }

    public static int getThresholdB(Context context) {
        loadForCountry(context);
        return thresholdB;
    }

    public static int getMaxCount(Context context) {
        loadForCountry(context);
        return maxCount;
    }

    /**
     * Codes are compared case-insensitively, so "in" and "IN" take the same branch. A null code
     * fails every equalsIgnoreCase test and lands in the final else.
     */
    public static void loadForCountry(Context context) {
        String country = LocationUtils.getLocation(context).getCountry_code();
        if ("IN".equalsIgnoreCase(country)) {
            maxCount = 6;
            thresholdA = 75;
            thresholdB = 50;
        } else if ("TH".equalsIgnoreCase(country)) {
            maxCount = 6;
            thresholdA = 25;
            thresholdB = 30;

        } else if ("VN".equalsIgnoreCase(country)) {
            maxCount = 6;
            thresholdA = 50;
            thresholdB = 30;
        } else if ("MY".equalsIgnoreCase(country)) {
            maxCount = 6;
            thresholdA = 50;
            thresholdB = 50;
        } else if ("ID".equalsIgnoreCase(country)) {
            maxCount = 6;
            thresholdA = 50;
            thresholdB = 50;
        } else if ("PH".equalsIgnoreCase(country)) {
            maxCount = 5;
            thresholdA = 10;
            thresholdB = 50;
        } else if ("KR".equalsIgnoreCase(country)) {
            maxCount = 6;
            thresholdA = 25;
            thresholdB = 50;
        } else if ("JP".equalsIgnoreCase(country)) {
            maxCount = 6;
            thresholdA = 50;
            thresholdB = 30;
        } else if ("US".equalsIgnoreCase(country)) {
            maxCount = 6;
            thresholdA = 25;
            thresholdB = 50;
        } else if ("BR".equalsIgnoreCase(country)) {
            maxCount = 6;
            thresholdA = 10;
            thresholdB = 50;
        } else if ("BD".equalsIgnoreCase(country)) {
            maxCount = 6;
            thresholdA = 75;
            thresholdB = 50;
        } else if ("TR".equalsIgnoreCase(country)) {
            maxCount = 6;
            thresholdA = 50;
            thresholdB = 50;
        } else if ("PK".equalsIgnoreCase(country)) {
            maxCount = 6;
            thresholdA = 75;
            thresholdB = 50;
        } else if ("NG".equalsIgnoreCase(country)) {
            maxCount = 6;
            thresholdA = 25;
            thresholdB = 50;
        } else {
            maxCount = 6;
            thresholdA = 25;
            thresholdB = 50;
        }
    }

    /**
     * Returned by getDefaultThreshold for every country.
     */
    private static final int DEFAULT_THRESHOLD = 70;

}
