package com.zenralor.plusone.share.result;

import android.content.Context;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Result of a platform action: a code and a message. 0 is success; the negative codes are the
 * share framework's outcomes (-1001 started, -1002 not logged in, -1005 network error,
 * -1006 failed, -1008 cancelled, -1009/-1010 user info request started/finished, -1011 share
 * failed, -1012 photo share handed over, -1030 image missing).
 */
public class ShareError {
    public static final int SUCCESS = 0;
    public static final int STARTED = -1001;
    public static final int NOT_LOGGED_IN = -1002;
    public static final int NETWORK_ERROR = -1005;
    public static final int FAILED = -1006;
    public static final int CANCELLED = -1008;
    public static final int USER_INFO_START = -1009;
    public static final int USER_INFO_END = -1010;
    public static final int SHARE_FAILED = -1011;
    public static final int PHOTO_HANDED_OVER = -1012;
    public static final int IMAGE_MISSING = -1030;

    private final int code;
    private final String message;

    public ShareError(int code, String message) {
        this.code = code;
        this.message = message == null ? "" : message;
    }

    /** The error of a code, with the framework's text for it. */
    public static ShareError create(Context context, int code) {
        return new ShareError(code, messageOf(context, code));
    }

    public static ShareError fromCode(Context context, int code) {
        return create(context, code);
    }

    static String messageOf(Context context, int code) {
        switch (code) {
            case SUCCESS:
                return "";
            case NOT_LOGGED_IN:
                return "not logged in";
            case NETWORK_ERROR:
                return text(context, R.string.com_facebook_network_error, "network error");
            case CANCELLED:
                return text(context, R.string.com_facebook_request_canceled, "cancelled");
            case SHARE_FAILED:
            case FAILED:
                return text(context, R.string.share_fail, "share failed");
            case IMAGE_MISSING:
                return "image not found";
            default:
                return "";
        }
    }

    private static String text(Context context, int res, String fallback) {
        if (context == null) {
            return fallback;
        }
        try {
            return context.getString(res);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    @Override
    public String toString() {
        return "ShareError{code=" + code + ", message=" + message + "}";
    }
}
