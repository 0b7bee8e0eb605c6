/*
 * Holds the string keys, action names, state and size values and request codes shared by the
 * activity task provider, and builds its content uris. The authority is computed once from a
 * Context's package name and cached in a static field, so later calls reuse it regardless of the
 * Context passed.
 */
package com.zenralor.arrayone.serviceone.onecore.provider;

import android.content.Context;

/**
 * Keys, codes and uri helpers of the activity task provider.
 */
public final class ActivityTaskContract {

    public static final String KEY_PREV_SIZE = "prevSize";
    public static final String KEY_NOW_SIZE = "nowSize";
    public static final String KEY_PREV_STATE = "prevState";
    public static final String KEY_NOW_STATE = "nowState";
    public static final String KEY_APP_CHANGED = "appChanged";
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_DETAIL = "detail";
    public static final String ACTION_NOTIFY = "notify";
    public static final String ACTION_RETURN = "return";
    public static final String ACTION_CREATE = "create";
    public static final String ACTION_DESTROY = "destroy";
    public static final String ACTION_START = "start";
    public static final String ACTION_STOP = "stop";
    public static final String ACTION_CRASH = "crash";
    public static final String ACTION_SET_START_SOURCE = "setStartSource";
    public static final String ACTION_SET_AUTO_EVENT_PARAMS = "setAutoEventParams";
    /**
     * Foreground and background states are distinct non-zero values, and STATE_NONE (0) means no
     * state has been recorded.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_FOREGROUND = 1;
    public static final int STATE_BACKGROUND = 2;
    /**
     * SIZE_NONE (0) and SIZE_INVALID (-1) are kept apart, so an empty size can be told from an
     * invalid one.
     */
    public static final int SIZE_NONE = 0;
    public static final int SIZE_INVALID = -1;
    /**
     * The four activity lifecycle codes are consecutive, from 101 to 104.
     */
    public static final int CODE_ACTIVITY_CREATE = 101;
    public static final int CODE_ACTIVITY_START = 102;
    public static final int CODE_ACTIVITY_STOP = 103;
    public static final int CODE_ACTIVITY_DESTROY = 104;
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_TIME = "time";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_INTENT = "intent";
    public static final String EXTRA_START_SOURCE = "startSource";
    public static final String EXTRA_EVENT = "event";

    private static final String URI_FORMAT = "content://%s/%s";

    /**
     * Null until the first getAuthority call, then fixed for the life of the process. There is no
     * locking, so two threads racing on the first call may each compute it, but both get the same
     * string for the same package.
     */
    private static String cachedAuthority;

    /**
     * Appends ".analytics.activityTaskProviderF" to the package name of the Context from the first
     * call. Later calls return the cached value without reading the Context.
     */
    static String getAuthority(Context context) {
        if (cachedAuthority != null) return cachedAuthority;
        String auth = context.getPackageName();
        cachedAuthority = auth + ".analytics." + "activityTaskProviderF";
        return cachedAuthority;
    }

    public static String buildContentUri(Context context, String key) {
        return String.format(URI_FORMAT, getAuthority(context), key);
    }
}
