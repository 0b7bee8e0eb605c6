/*
 * Turns the app's saved language index, or the system index when none is saved, into a language
 * code string.
 */
package e.i.v.locale;

import android.content.Context;

import com.renvozo.library.device.LocaleUtils;

import com.renvozo.global.billing.util.AppContext;

/**
 * @Description 语言
 **/
public class LanguageUtils {
    private static final String PREFS_NAME = "language_preferences";
    private static final String LANG_EN = "en";
    private static final String LANG_ZH_HANS = "zh-Hans";
    private static final String LANG_ZH_HANT = "zh-Hant";
    private static final String LANG_JA = "ja";
    private static final String COUNTRY_PHONE_CODE_EN_KEY = "CountryPhoneCode_EN";
    private static final String COUNTRY_PHONE_CODE_CN_KEY = "CountryPhoneCode_CN";
    private static final String COUNTRY_PHONE_CODE_TW_KEY = "CountryPhoneCode_TW";
    private static final String COUNTRY_PHONE_CODE_JP_KEY = "CountryPhoneCode_JP";


    /**
     * Index 1 gives zh-Hans, 2 gives zh-Hant and 5 gives ja; every other value, including a system
     * fallback of 0, gives en.
     */
    public static String getAppLanguageCode() {
        int index = getLanguageIndex(true);
        if (index == 1) {
            return LANG_ZH_HANS;
        } else if (index == 2) {
            return LANG_ZH_HANT;
        } else if (index == 5) {
            return LANG_JA;
        } else {
            return LANG_EN;
        }
    }

    /**
     * Uses the same mapping without Japanese, so index 5 here falls through to en.
     */
    public static String getSimpleLanguageCode() {
        int index = getLanguageIndex(true);
        if (index == 1) {
            return LANG_ZH_HANS;
        } else if (index == 2) {
            return LANG_ZH_HANT;
        } else {
            return LANG_EN;
        }
    }

    /**
     * Reads the int stored under app_language in a private preferences file, defaulting to 0 when
     * absent; with system false the 0 is returned as is. For example, with nothing saved and
     * system true, the result is LocaleUtils.getLanguageCode(), and if that is 2,
     * getAppLanguageCode yields zh-Hant.
     */
    public static int getLanguageIndex(boolean system) {
        int result = AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt("app_language", 0);
        // 0 means no language chosen in the app, so fall back to the system language
        if (system && result == 0) {
            result = LocaleUtils.getLanguageCode();
        }
        return result;
    }
}
