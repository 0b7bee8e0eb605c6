/*
 * Persists and reads the ad SDK's settings through a multi-process preference store; every typed
 * put/get helper looks up the shared store instance using the AdContext context. applyConfig takes
 * server config, saves the "rp" value and fills an in-memory per-posid ratio table that
 * isControlHit samples against. Per-posid cache lifetimes are stored in seconds, fall back to
 * per-posid and global defaults, are raised to a per-posid minimum and are returned in
 * milliseconds. The class also keeps privacy and consent flags, per-app impression counters and a
 * user agent that is loaded lazily and cached in a static field.
 */
package com.renvozo.global.ads.imp.internal.loader;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.renvozo.global.ads.api.AdContext;
import com.renvozo.global.ads.imp.webview.WebViewHelper;
import com.renvozo.global.ads.util.ThreadUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigPrefs {
    public static final long ONE_DAY_MILLIS = 86400000;
    private static final String HOST = "ads.adnetwork.example";
    private static final String BIDDER_PATH = "/bidder/";
    /**
     * Read by getPosidExpireMillis; while this is null or empty, per-posid lifetimes come from
     * preferences instead.
     */
    private static Map<String, Long> posidExpireTimes;
    private static Map<String, Integer> posidIntsA;
    private static Map<String, Integer> posidIntsB;
    /**
     * Created on the first non-empty "control" array and held only in memory, so its ratios last
     * for the process lifetime.
     */
    private static Map<String, Long> posidRatios;
    private static String userAgent;
    private static final int MIN_EXPIRE_SECONDS = 1800;
    private static final int DEFAULT_CACHE_SECONDS = 3600;
    private static final int SECONDS_PER_MINUTE = 60;
    public static final int DEFAULT_EXPIRE_SECONDS = SECONDS_PER_MINUTE * SECONDS_PER_MINUTE;
    private static final String POSID_EXPIRE_SUFFIX = "_posid_expire_time";
    private static final String POSID_EXPIRE_DEF_SUFFIX = "_posid_expire_def_time";
    private static final String POSID_EXPIRE_MIN_SUFFIX = "_posid_expire_min_time";
    private static Map<String, Long> posidDefTimes;
    private static final String KEY_SCHEME = "scheme";
    private static final String KEY_HOST = "host";
    private static final String KEY_USER_AGENT = "uer_agent";
    private static final String KEY_ADVERTISING_ID = "advertising_id";
    private static final String KEY_IMPRESSION_DELAYED = "impression_delayed_second";
    private static final String KEY_IMPRESSION_HEIGHT = "impression_height";
    private static final String AD_SHOWN_SUFFIX = "_ad_shown_";
    private static final String KEY_NEED_PREPARE_WEB_VIEW = "key_need_prepare_web_view";
    private static final int WEB_VIEW_PREPARE_DEFAULT = 1;
    private static final int WEB_VIEW_PREPARE_SKIP = 2;
    private static final String KEY_PERSONALIZATION_ENABLED = "key_personalization_enabled";
    private static final String KEY_IS_EU_USER = "key_is_eu_user";
    private static final String KEY_RP = "key_rp";
    private static final String KEY_ANDROID_ID_ENABLED = "key_android_id_enabled";
    private static final String KEY_US_PRIVACY = "us_privacy";
    public static final String DEFAULT_US_PRIVACY = "1---";
    public static final String US_PRIVACY_CODE_A = "1NYN";
    public static final String US_PRIVACY_CODE_B = "1YNN";
    /**
     * Consulted by AdUrlBuilder only when the stored "scheme" is neither http nor https.
     */
    public static boolean useHttp = false;
    public static final String MARKET_CONFIG_PREFS = "market_config";
    /**
     * Cached cache lifetime in seconds. It stays 0 until getCacheTimeMillis first resolves it, and
     * once it is at least 1800 it is reused without reading preferences.
     */
    private static int cacheTimeSeconds = 0;

    public static void putStringPref(String key, String value) {
        MultiProcessPreferences.getInstance(AdContext.getContext()).putString(key, value);
    }

    public static String getStringPref(String key, String defaultValue) {
        return MultiProcessPreferences.getInstance(AdContext.getContext()).getString(key, defaultValue);
    }

    public static void putIntPref(String key, int value) {
        MultiProcessPreferences.getInstance(AdContext.getContext()).putInt(key, value);
    }

    public static int getIntPref(String key, int defaultValue) {
        return MultiProcessPreferences.getInstance(AdContext.getContext()).getInt(key, defaultValue);
    }

    public static void putLongPref(String key, long value) {
        MultiProcessPreferences.getInstance(AdContext.getContext()).putLong(key, value);
    }

    public static void putBoolPref(String key, boolean z) {
        MultiProcessPreferences.getInstance(AdContext.getContext()).putBoolean(key, z);
    }

    public static boolean getBoolPref(String key, boolean z) {
        return MultiProcessPreferences.getInstance(AdContext.getContext()).getBoolean(key, z);
    }

    public static long getLongPref(String key, long defaultValue) {
        return MultiProcessPreferences.getInstance(AdContext.getContext()).getLong(key, defaultValue);
    }

    /**
     * Returns -1 for empty or non-digit text such as "12a". A digit string too long for an int
     * makes Integer.parseInt throw.
     */
    private static int parseIntOrDefault(String str) {
        if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
            return Integer.parseInt(str);
        }
        return -1;
    }

    /**
     * Stores a non-empty "rp" string, then merges each object of the "control" array into
     * posidRatios, keyed by the posid as text. A later entry for the same posid replaces the
     * earlier ratio, and an entry without posid lands under key "0" through optInt's default.
     */
    public static void applyConfig(JSONObject jSONObject) {
        String optString = jSONObject.optString("rp");
        if (!TextUtils.isEmpty(optString)) {
            putStringPref(KEY_RP, optString);
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("control");
        if (optJSONArray != null && optJSONArray.length() != 0) {
            if (posidRatios == null) {
                posidRatios = new HashMap();
            }
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    posidRatios.put(String.valueOf(optJSONObject.optInt("posid")), Long.valueOf(optJSONObject.optInt("ratio")));
                }
            }
        }
    }

    public static String getHost() {
        return HOST;
    }

    public static String getPath() {
        return BIDDER_PATH;
    }

    public static void setPersonalizationEnabled(boolean z) {
        putBoolPref(KEY_PERSONALIZATION_ENABLED, z);
    }

    public static boolean isPersonalizationEnabled(boolean z) {
        return getBoolPref(KEY_PERSONALIZATION_ENABLED, z);
    }

    public static void setAndroidIdEnabled(boolean z) {
        putBoolPref(KEY_ANDROID_ID_ENABLED, z);
    }

    public static boolean isAndroidIdEnabled(boolean z) {
        return getBoolPref(KEY_ANDROID_ID_ENABLED, z);
    }

    public static void setEuUser(boolean z) {
        putBoolPref(KEY_IS_EU_USER, z);
    }

    public static boolean isEuUser(boolean z) {
        return getBoolPref(KEY_IS_EU_USER, z);
    }

    public static void setAdvertisingId(String str) {
        putStringPref(KEY_ADVERTISING_ID, str);
    }

    public static String getAdvertisingId() {
        return getStringPref(KEY_ADVERTISING_ID, "");
    }

    public static void setUsPrivacy(String str) {
        putStringPref(KEY_US_PRIVACY, str);
    }

    public static String getUsPrivacy() {
        return getStringPref(KEY_US_PRIVACY, DEFAULT_US_PRIVACY);
    }

    public static int getImpressionDelay(int defaultValue) {
        return getIntPref(KEY_IMPRESSION_DELAYED, defaultValue);
    }

    public static int getImpressionHeight(int defaultValue) {
        return getIntPref(KEY_IMPRESSION_HEIGHT, defaultValue);
    }

    /**
     * Counters are keyed per app and end day: appId 7 with endDay 123456 uses "7_ad_shown_123456",
     * so each new end day starts counting from zero.
     */
    public static int getAdShownCount(int appId, long endDay) {
        return getIntPref(appId + AD_SHOWN_SUFFIX + endDay, 0);
    }

    private static boolean isSameDay(long first, long second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(first);
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(second);
        // Fields 1 and 6 are Calendar.YEAR and Calendar.DAY_OF_YEAR, so two instants match only on
        // the same calendar day in the default time zone.
        return calendar.get(1) == otherCalendar.get(1) && calendar.get(6) == otherCalendar.get(6);
    }

    /**
     * Raises the counter that MarketResponse.filterAds compares against an ad's impression cap.
     */
    public static void recordAdShown(int appId, long endDay) {
        putIntPref(appId + AD_SHOWN_SUFFIX + endDay, getAdShownCount(appId, endDay) + 1);
    }

    public static void resetAdShown(int appId, long endDay) {
        putIntPref(appId + AD_SHOWN_SUFFIX + endDay, 0);
    }

    public static String getRp() {
        return getStringPref(KEY_RP, "");
    }

    /**
     * Ignores empty posids and values under 1800 seconds. It skips the write when the value equals
     * what is read back, which is 3600 when nothing is stored. For example, 3600 for a new posid
     * writes nothing, yet getPosidDefTime still returns 3600.
     */
    public static void setPosidDefTime(String str, long seconds) {
        if (!TextUtils.isEmpty(str) && seconds >= MIN_EXPIRE_SECONDS) {
            String key = str + POSID_EXPIRE_DEF_SUFFIX;
            if (getLongPref(key, DEFAULT_EXPIRE_SECONDS) != seconds) {
                putLongPref(key, seconds);
            }
        }
    }

    public static long getPosidDefTime(String str) {
        return getLongPref(str + POSID_EXPIRE_DEF_SUFFIX, DEFAULT_EXPIRE_SECONDS);
    }

    /**
     * Returns true only when a ratio exists for this posid. nextInt(100) yields 0 to 99, so a
     * ratio of 30 passes on the 31 draws 0 through 30, and a ratio of 99 or more always passes.
     */
    public static boolean isControlHit(String str) {
        Map<String, Long> map = posidRatios;
        if (map == null || map.size() == 0) {
            return false;
        }
        Long ratio = posidRatios.get(str);
        if (ratio == null) {
            return false;
        }
        return new Random().nextInt(100) <= ratio.longValue();
    }

    /**
     * Stored lifetimes are in seconds. A missing key reads as 0, which getExpireMillis treats as
     * unset.
     */
    private static long getStoredPosidExpire(String str) {
        return getExpireMillis(str, getLongPref(str + POSID_EXPIRE_SUFFIX, 0L) * 1000);
    }

    /**
     * A non-positive lifetime falls back to the per-posid default, then to the global cache time,
     * and the result is never below the per-posid minimum. For example, 600 s stored gives
     * max(1800000, 600000) = 1800000 ms, and nothing stored gives max(1800000, 3600000) = 3600000
     * ms.
     */
    private static long getExpireMillis(String str, long millis) {
        if (millis <= 0) {
            millis = getPosidDefTime(String.valueOf(str)) * 1000;
            if (millis <= 0) {
                millis = getCacheTimeMillis();
            }
        }
        return Math.max(getPosidMinTime(str) * 1000, millis);
    }

    public static long getPosidMinTime(String str) {
        return getLongPref(str + POSID_EXPIRE_MIN_SUFFIX, MIN_EXPIRE_SECONDS);
    }

    /**
     * Re-reads the "cache_time" string only while the cached value is below 1800. A value such as
     * "600", an empty string or non-digits falls back to 3600, so a returned value is at least
     * 1800000 ms.
     */
    public static int getCacheTimeMillis() {
        if (cacheTimeSeconds < MIN_EXPIRE_SECONDS && (cacheTimeSeconds = parseIntOrDefault(getStringPref("cache_time", ""))) < MIN_EXPIRE_SECONDS) {
            cacheTimeSeconds = DEFAULT_CACHE_SECONDS;
        }
        return cacheTimeSeconds * 1000;
    }

    /**
     * Uses the in-memory table when it has entries, converting its seconds to milliseconds. A
     * posid missing from a non-empty table is treated as unset and goes through the same fallback
     * chain.
     */
    public static long getPosidExpireMillis(String str) {
        if (TextUtils.isEmpty(str)) {
            return DEFAULT_EXPIRE_SECONDS;
        }
        Map<String, Long> map = posidExpireTimes;
        if (map == null || map.size() == 0) {
            return getStoredPosidExpire(str);
        }
        Long seconds = posidExpireTimes.get(str);
        return getExpireMillis(str, seconds != null ? seconds.longValue() * 1000 : 0L);
    }

    /**
     * Returns false only when the value stored under the prefixed key is 2, matching
     * WEB_VIEW_PREPARE_SKIP; a missing key yields the default 1.
     */
    public static boolean needPrepareWebView(String str) {
        return getIntPref(KEY_NEED_PREPARE_WEB_VIEW + str, 1) != 2;
    }

    public static String getScheme() {
        return getStringPref("scheme", "");
    }

    /**
     * Returns the cached agent when there is one. Otherwise it schedules initUserAgent through
     * ThreadUtils and answers this call with the JVM "http.agent" property, so early callers can
     * get a different string than later ones.
     */
    public static String getUserAgent() {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        ThreadUtils.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                AdConfigPrefs.initUserAgent();
            }
        });
        return System.getProperties().getProperty("http.agent");
    }

    /**
     * Resolves only while the field is null: the stored value first, then the WebView agent, which
     * is persisted for later processes. Errors are logged, and the system property is the last
     * fallback.
     */
    public static void initUserAgent() {
        if (userAgent == null) {
            try {
                String stringPref = getStringPref(KEY_USER_AGENT, "");
                userAgent = stringPref;
                if (TextUtils.isEmpty(stringPref)) {
                    String agent = WebViewHelper.getUserAgent(AdContext.getContext());
                    userAgent = agent;
                    putStringPref(KEY_USER_AGENT, agent);
                }
            } catch (Exception e) {
                Log.e("stacktrace_tag", "stackerror:", e);
            }
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = System.getProperties().getProperty("http.agent");
            }
        }
    }

    /**
     * apply() writes asynchronously and exists only from API 9, so older releases use the blocking
     * commit().
     */
    public static void commitEditor(SharedPreferences.Editor editor) {
        if (Build.VERSION.SDK_INT > 8) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
