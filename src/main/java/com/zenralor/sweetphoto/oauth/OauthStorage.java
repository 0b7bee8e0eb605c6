/*
 * Keeps OAuth values in the shared-preferences file named oauth and rebuilds them into an
 * OauthBean. loadOauthBean reads the tokens, expiry and uid stored under the PREF_KEY_ constants,
 * then sets the access token from AppSettings. getUid goes through loadOauthBean on each call, and
 * clearToken empties the whole file. isEnabled and getDefaultVersion ignore their context and
 * return fixed values.
 */
package com.zenralor.sweetphoto.oauth;

import android.content.Context;
import android.content.SharedPreferences;

import app.beauty.prefs.AppSettings;

public class OauthStorage {
    private static final String PREFERENCES_NAME = "oauth";
    private static final String PREF_KEY_TOKEN = "PREFERENCES_KEY_TOKEN";
    private static final String PREF_KEY_BIND_TOKEN = "PREFERENCES_KEY_BIND_TOKEN";
    private static final String PREF_KEY_LOGIN_TOKEN = "PREFERENCES_KEY_LOGIN_TOKEN";
    private static final String PREF_KEY_EXPIRES = "PREFERENCES_KEY_EXPIRES";
    private static final String PREF_KEY_UID = "PREFERENCES_KEY_UID";
    private static final String PREF_KEY_ACCOUNT = "PREFERENCES_KEY_ACCOUNT";
    private static final String PREF_KEY_EXTERNAL_USER = "PREFERENCES_KEY_EXTERNAL_USER";

    public static boolean isEnabled(Context context) {
        return true;
    }

    /**
     * Removes every key in the oauth file, not only the token, and uses commit so the removal is
     * written before the method returns.
     */
    public static void clearToken(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.clear();
        edit.commit();
    }

    public static String getDefaultVersion(Context context) {
        return "0";
    }

    public static OauthBean loadOauthBean(Context context) {

        OauthBean oauthBean = new OauthBean();
        if (context != null) {
            // Missing keys fall back to "" for the tokens and 0 for expiry and uid, so a file with
            // nothing stored yields an empty bean rather than an error.
            SharedPreferences sharePrefs = context.getSharedPreferences(OauthStorage.PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
            String accessToken = sharePrefs.getString(OauthStorage.PREF_KEY_TOKEN, "");
            String initialBindToken = sharePrefs.getString(OauthStorage.PREF_KEY_BIND_TOKEN, "");
            String initialLoginToken = sharePrefs.getString(OauthStorage.PREF_KEY_LOGIN_TOKEN, "");
            long expires = sharePrefs.getLong(OauthStorage.PREF_KEY_EXPIRES, 0);
            long uid = sharePrefs.getLong(OauthStorage.PREF_KEY_UID, 0);
            oauthBean.setAccessToken(accessToken);
            oauthBean.setInitialBindToken(initialBindToken);
            oauthBean.setInitialLoginToken(initialLoginToken);
            oauthBean.setExpiresAt(expires);
            oauthBean.setUid(uid);
        }
        // Runs whether or not context was null and replaces the token read above, so the returned
        // access token always comes from AppSettings.
        oauthBean.setAccessToken(AppSettings.getUnifiedPushToken(context));
        return oauthBean;
    }

    /**
     * The id of the signed-in user as text (as the chat store keys its records).
     */
    public static String getUid(Context context) {
        return String.valueOf(loadOauthBean(context).getUid());
    }
}
