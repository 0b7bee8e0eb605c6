package com.zenralor.plusone.Facebook.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenralor.plusone.Facebook.model.FacebookShareInfo;

/**
 * Saved Facebook login: token, user name and the account JSON with the time it was saved. The
 * login counts as expired once the user interval (seconds) has passed since then.
 */
public final class FacebookStore {
    static final String PREFS = "sns_facebook";
    static final String KEY_TOKEN = "token";
    static final String KEY_USER_NAME = "user_name";
    static final String KEY_ACCOUNT = "account";
    static final String KEY_SAVED_AT = "saved_at";

    private FacebookStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void clear(Context context) {
        if (context != null) {
            prefs(context).edit().clear().apply();
        }
    }

    public static void saveToken(Context context, String token) {
        if (context != null) {
            prefs(context).edit().putString(KEY_TOKEN, token).apply();
        }
    }

    public static String readToken(Context context) {
        return context == null ? null : prefs(context).getString(KEY_TOKEN, null);
    }

    public static void saveUserName(Context context, String name) {
        if (context != null) {
            prefs(context).edit().putString(KEY_USER_NAME, name).apply();
        }
    }

    public static String readUserName(Context context) {
        return context == null ? null : prefs(context).getString(KEY_USER_NAME, null);
    }

    public static FacebookShareInfo parseAccount(String json) {
        return FacebookShareInfo.fromJson(json);
    }

    /** Saves the account JSON; false when it has no id. */
    public static boolean saveAccount(Context context, String json) {
        if (context == null || parseAccount(json) == null) {
            return false;
        }
        return prefs(context).edit()
                .putString(KEY_ACCOUNT, json)
                .putLong(KEY_SAVED_AT, System.currentTimeMillis())
                .commit();
    }

    public static FacebookShareInfo readAccount(Context context) {
        return context == null ? null : parseAccount(prefs(context).getString(KEY_ACCOUNT, null));
    }

    /** True when an account was saved more than intervalSeconds ago. */
    public static boolean isExpired(Context context, long intervalSeconds) {
        if (context == null) {
            return false;
        }
        long savedAt = prefs(context).getLong(KEY_SAVED_AT, 0L);
        if (savedAt == 0L) {
            return false;
        }
        return System.currentTimeMillis() - savedAt > intervalSeconds * 1000L;
    }
}
