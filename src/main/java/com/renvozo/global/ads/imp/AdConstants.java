/*
 * Shared constants for the ads code: ad type ids, four codes at the top of the short range, image
 * format strings, retry and cache limits, and numeric error codes.
 */
package com.renvozo.global.ads.imp;


public class AdConstants {

    public static final int TYPE_BANNER = 1;
    public static final int TYPE_INTERSTITIAL = 2;

    /**
     * Counted down from Short.MAX_VALUE, so these are 32767, 32766, 32765 and 32764.
     */
    public static final short CODE_LAST = Short.MAX_VALUE;
    public static final short CODE_LAST_MINUS_1 = Short.MAX_VALUE - 1;
    public static final short CODE_LAST_MINUS_2 = Short.MAX_VALUE - 2;
    public static final short CODE_LAST_MINUS_3 = Short.MAX_VALUE - 3;

    public static final String PNG = "png";
    public static final String JPG = "jpg";
    /**
     * Format name and file extension are separate constants that hold the same string.
     */
    public static final String GIF_FORMAT = "gif";
    public static final String GIF_EXTENSION = "gif";

    public static final int MAX_RETRY = 3;
    public static final int DEFAULT_RETRY = 3;
    public static final int CACHE_SIZE = 10;
    public static final int MAX_LABEL_LENGTH = 12;

    /**
     * Error codes sit in the 1300s, while ERROR_UNKNOWN stands apart at 1400.
     */
    public static int ERROR_REQUEST_FAILED = 1300;
    public static int ERROR_PARSE_FAILED = 1304;
    public static int ERROR_RENDER_FAILED = 1305;
    public static int ERROR_TIMEOUT = 1306;
    public static int ERROR_NETWORK = 1307;
    public static int ERROR_INVALID_AD = 1308;
    public static int ERROR_CANCELLED = 1309;

    public static int ERROR_UNKNOWN = 1400;
}
