package com.renvozo.global.ads.api;

/**
 * Why the ad SDK could not load or play an ad: a code and a message.
 */
public class InternalAdError {
    public static final InternalAdError UNKNOWN_ERROR = new InternalAdError(-1, "unknown error");
    public static final InternalAdError EXCEPTION_ERROR = new InternalAdError(1001, "exception");
    public static final InternalAdError XML_NO_AD_DATA_ERROR = new InternalAdError(1101, "vast xml has no ad");
    public static final InternalAdError WRAPPER_LIMIT_ERROR = new InternalAdError(1102, "vast wrapper limit reached");
    public static final InternalAdError NO_MEDIA_URL_ERROR = new InternalAdError(1103, "no media url");
    public static final InternalAdError MEDIA_DURATION_ERROR = new InternalAdError(1104, "media duration too long");
    public static final InternalAdError MEDIA_TYPE_ERROR = new InternalAdError(1105, "media type not supported");
    public static final InternalAdError APP_EXISTED_ERROR = new InternalAdError(1106, "app already installed");
    public static final InternalAdError NOT_WIFI_ERROR = new InternalAdError(1107, "not on wifi");
    public static final InternalAdError NETWORK_URL_ERROR = new InternalAdError(1201, "bad url");
    public static final InternalAdError NETWORK_MAX_SIZE_ERROR = new InternalAdError(1202, "file too large");
    public static final InternalAdError NETWORK_DISK_SPACE_ERROR = new InternalAdError(1203, "not enough disk space");
    public static final InternalAdError NETWORK_OTHER_ERROR = new InternalAdError(1204, "network error");
    public static final InternalAdError LUR_INIT_ERROR = new InternalAdError(1301, "cache init failed");
    public static final InternalAdError LRU_PUT_ERROR = new InternalAdError(1302, "cache write failed");

    private final int errorCode;
    private final String errorMessage;

    public InternalAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** The same error with another message. */
    public InternalAdError withMessage(String message) {
        return new InternalAdError(errorCode, message);
    }

    /** This error with the exception's class and message as its message. */
    public InternalAdError withException(Throwable e) {
        return withMessage(e == null ? String.valueOf(getErrorMessage())
                : e.getClass().getSimpleName() + ": " + e.getMessage());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
