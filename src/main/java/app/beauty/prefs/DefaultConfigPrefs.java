/*
 * Keeps the beauty default-config state in its own preference store, apart from BeautyPrefs,
 * behind a shared instance that getPrefs creates on first use. Strings cover the config key,
 * per-country and all-country configs, the no-age config and a use-state marker, alongside a
 * change flag, a logged version code and a user-recognized flag. cacheUserRecognized copies that
 * flag into a static field, so isUserRecognizedCached reports the value as of the last copy, not
 * the stored one.
 */
package app.beauty.prefs;

import android.content.Context;

import com.renvozo.global.billing.util.AppContext;
import com.elrovio.util.common.PrefsBase;

public class DefaultConfigPrefs extends PrefsBase {

    public static final String USING_VALUE = "DEFAULT_CONFIG_USING";
    public static final String MATCHED_VALUE = "DEFAULT_CONFIG_MACTHED";
    public static final String USED_VALUE = "DEFAULT_CONFIG_USED";
    public static final String DISCARD_VALUE = "DEFAULT_CONFIG_DISCARD";
    public static final String CONFIG_PREFIX = "default_config_";
    public static final String CHANGE_DEFAULT_CONFIG_KEY = "KEY_CHANGE_DEFAULT_CONFIG";
    public static final String CONFIG_KEY = "KEY_DEFAULT_CONFIG_KEY";
    public static final String NOAGE_CONFIG_KEY = "KEY_DEFAULT_CONFIG_NOAGE_KEY";
    public static final String NOT_USED_VALUE = "DEFAULT_CONFIG_NOT_USED";
    public static final String UNUSE_VALUE = "KEY_DEFAULT_CONFIG_UNUSE";
    public static final String LOG_LAST_VERSION_DEFAULT_CONFIG_KEY = "KEY_LOG_LAST_VERSION_DEFAULT_CONFIG";
    private static final String DEFAULT_CONFIG_PREF_NAME = " BEAUTYDEFAULTCONFIG";
    private static final String USER_RECOGNIZED_PREF_NAME = " USER_IS_RECONIZED";
    private static final String CONFIG_USE_KEY = "KEY_DEFAULT_CONFIGUSE";
    private static final String ALL_COUNTRY_CONFIG_KEY = "default_config_all_country";
    private static DefaultConfigPrefs sharedInstance;
    /**
     * Snapshot of isUserRecognized taken by cacheUserRecognized; it stays false until the first
     * snapshot is taken.
     */
    private static boolean cachedUserRecognized;

    public DefaultConfigPrefs(Context context, String name) {
        super(context, name);
    }


    public static void setChangeDefaultConfig(Context context, boolean bChangeDefaultConfig) {
        if (context == null) {
            return;
        }
        getPrefs(context).putBoolean(CHANGE_DEFAULT_CONFIG_KEY, bChangeDefaultConfig);
    }

    public static boolean isChangeDefaultConfig(Context context) {
        if (context == null) {
            return false;
        }
        return getPrefs(context).getBoolean(CHANGE_DEFAULT_CONFIG_KEY, false);
    }

    /**
     * Writes under any caller-chosen key; getConfig reads it back, or returns "" when the key is
     * missing or the context is null.
     */
    public static void setConfig(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        getPrefs(context).putString(key, value);
    }

    public static String getConfig(Context context, String key) {
        if (context == null) {
            return "";
        }
        return getPrefs(context).getString(key, "");
    }

    public static void setAllCountryConfig(Context context, String key) {
        if (context == null) {
            return;
        }
        getPrefs(context).putString(ALL_COUNTRY_CONFIG_KEY, key);
    }

    public static String getAllCountryConfig(Context context) {
        if (context == null) {
            return "";
        }
        return getPrefs(context).getString(ALL_COUNTRY_CONFIG_KEY, "");
    }

    /**
     * Calls clear on the shared store, which also drops the user-recognized flag, but the static
     * snapshot keeps its value until cacheUserRecognized runs again.
     */
    public static void clearAll(Context context) {
        getPrefs(context).clear();
    }

    public static void setConfigKey(Context context, String configKey) {
        if (context == null) {
            return;
        }
        getPrefs(context).putString(CONFIG_KEY, configKey);
    }

    public static String getConfigKey(Context context) {
        if (context == null) {
            return "";
        }
        return getPrefs(context).getString(CONFIG_KEY, "");
    }

    public static void setNoAgeConfig(Context context, String noAgeConfig) {
        if (context == null) {
            return;
        }
        getPrefs(context).putString(NOAGE_CONFIG_KEY, noAgeConfig);
    }

    public static String getNoAgeConfig(Context context) {
        if (context == null) {
            return "";
        }
        return getPrefs(context).getString(NOAGE_CONFIG_KEY, "");
    }

    public static void setConfigUse(Context context, String configUse) {
        if (context == null) {
            return;
        }
        getPrefs(context).putString(CONFIG_USE_KEY, configUse);
    }

    public static String getConfigUse(Context context) {
        if (context == null) {
            return NOT_USED_VALUE;
        }
        // Two fallbacks apply: a null context gives NOT_USED_VALUE, while a key never written
        // gives UNUSE_VALUE, so callers must allow for both.
        return getPrefs(context).getString(CONFIG_USE_KEY, UNUSE_VALUE);
    }

    public static int getLogLastVersion(Context context) {
        if (context == null) {
            return 0;
        }
        return getPrefs(context).getInt(LOG_LAST_VERSION_DEFAULT_CONFIG_KEY, 0);
    }

    public static void setLogLastVersion(Context context, int versionCode) {
        if (context == null) {
            return;
        }
        getPrefs(context).putInt(LOG_LAST_VERSION_DEFAULT_CONFIG_KEY, versionCode);
    }

    /**
     * Synchronized lazy creation, so the context of the first call is the one the shared store
     * keeps.
     */
    private static synchronized PrefsBase getPrefs(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new DefaultConfigPrefs(context, DEFAULT_CONFIG_PREF_NAME);
        }
        return sharedInstance;
    }

    public static boolean isUserRecognized() {
        // USER_RECOGNIZED_PREF_NAME serves as a key inside this store, and it reads as false until
        // setUserRecognized writes it.
        return getPrefs(AppContext.getContext()).getBoolean(USER_RECOGNIZED_PREF_NAME, false);
    }

    public static void setUserRecognized() {
        // Only ever writes true; the flag goes back to false only when clearAll empties the store.
        getPrefs(AppContext.getContext()).putBoolean(USER_RECOGNIZED_PREF_NAME, true);
    }

    public static void cacheUserRecognized() {
        cachedUserRecognized = isUserRecognized();
    }

    public static boolean isUserRecognizedCached() {
        return cachedUserRecognized;
    }
}
