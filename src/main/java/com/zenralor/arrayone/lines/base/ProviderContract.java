/*
 * Shared names for talking to the activity-task content provider: query and column keys, URI
 * paths, state and result codes, and the event ids that AppLifecycleMonitor compares with the
 * parsed "key" parameter. buildUri joins the authority, which is derived from the package name,
 * with a path to form a content URI.
 */
package com.zenralor.arrayone.lines.base;

import android.content.Context;

public final class ProviderContract {

    public static final String EVENT = "event";

    /**
     * properties
     */
    public static final String QUERY_KEY = "key";
    public static final String TIME = "time";
    public static final String NAME = "name";
    public static final String INTENT = "intent";
    public static final String START_SOURCE = "startSource";

    public static final String PREV_STATE = "prevState";
    public static final String NOW_STATE = "nowState";
    public static final String PREV_SIZE = "prevSize";
    public static final String NOW_SIZE = "nowSize";

    public static final String APP_CHANGED = "appChanged";

    public static final String SUMMARY = "summary";
    public static final String DETAIL = "detail";

    public static final String SESSION_ID = "sessionId";

    /**
     * path
     */
    public static final String NOTIFY = "notify";
    public static final String RETURN = "return";

    public static final String CREATE = "create";
    public static final String DESTROY = "destroy";
    public static final String START = "start";
    public static final String STOP = "stop";

    public static final String CRASH = "crash";

    public static final String SET_START_SOURCE = "setStartSource";
    public static final String SET_AUTO_EVENT_PARAMS = "setAutoEventParams";

    public static final int STATE_NONE_INT = 0;
    public static final int STATE_BACKGROUND_INT = 1;
    public static final int STATE_FOREGROUND_INT = 2;

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = -1;

    public static final int EVENT_CREATE = 101;
    /**
     * AppLifecycleMonitor acts only on these two ids, start and stop. The create and destroy ids
     * are not handled there.
     */
    public static final int EVENT_START = 102;
    public static final int EVENT_STOP = 103;
    public static final int EVENT_DESTROY = 104;

    private static final String URI_FORMAT = "content://%s/%s";

    /**
     * Computed from the first context passed in and reused on every later call, whatever context
     * is supplied then.
     */
    private static String authority;

    public static String getAuthority(Context context) {
        if (authority != null) {
            return authority;
        }
        // For example, package "com.example.app" gives the authority
        // "com.example.app.gid.activityTaskProvider".
        authority = context.getPackageName() + ".gid.activityTaskProvider";
        return authority;
    }

    public static String buildUri(Context context, String path) {
        return String.format(URI_FORMAT, getAuthority(context), path);
    }

}
