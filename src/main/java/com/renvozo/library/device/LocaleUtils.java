/*
 * Maps between the app's integer language codes and java.util.Locale. setAppLanguage turns a code
 * into a locale and applies it to the resources' Configuration, while getLanguageCode goes the
 * other way and classifies the default locale into one of the codes. The remaining checks inspect
 * the default locale's language and country strings directly, and isChineseLanguage tests a code
 * rather than a locale.
 */
package com.renvozo.library.device;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleUtils {

    /**
     * These codes are accepted by setAppLanguage and returned by getLanguageCode, which never
     * returns LANG_AUTO.
     */
    public static final int LANG_AUTO = 0;
    public static final int LANG_CHINA = 1;
    public static final int LANG_TRADITIONAL_CHINESE = 2;
    public static final int LANG_ENGLISH = 3;
    public static final int LANG_KOREAN = 4;
    public static final int LANG_JAPANESE = 5;
    public static final int LANG_THAI = 6;

    public static final String LANGUAGE_ZH = "zh";
    public static final String COUNTRY_CN = "cn";
    public static final String LANGUAGE_JA = "ja";

    /**
     * th_TH_TH is the JDK's special locale form that selects Thai digits.
     */
    public static final Locale THAI_LOCALE = new Locale("th","TH","TH");


    public static void setAppLanguage(Context context, int languageType) {
        // Sets the locale on the Configuration obtained from the resources and then applies it
        // through updateConfiguration together with the current metrics; LANG_AUTO and any unknown
        // code use Locale.getDefault().
        Configuration config = context.getResources().getConfiguration();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        switch (languageType) {

            case LocaleUtils.LANG_ENGLISH:
                config.locale = Locale.ENGLISH;
                break;

            case LocaleUtils.LANG_CHINA:
                config.locale = Locale.CHINA;
                break;

            case LocaleUtils.LANG_TRADITIONAL_CHINESE:
                config.locale = Locale.TRADITIONAL_CHINESE;
                break;

            case LocaleUtils.LANG_KOREAN:
                config.locale = Locale.KOREAN;
                break;

            case LocaleUtils.LANG_JAPANESE:
                config.locale = Locale.JAPANESE;
                break;
            case LocaleUtils.LANG_THAI:
                config.locale = THAI_LOCALE;
                break;

            case LocaleUtils.LANG_AUTO:
            default:
                config.locale = Locale.getDefault();
                break;
        }
        context.getResources().updateConfiguration(config, dm);
    }

    public static boolean isJapanese() {
        String language = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language)) {
            language = language.toLowerCase();
            return LANGUAGE_JA.equals(language);
        }
        return false;
    }

    public static boolean isSimplifiedChinese() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Only the country is lowercased; the language is compared exactly as returned.
        String country = locale.getCountry().toLowerCase();
        return LANGUAGE_ZH.equals(language) && COUNTRY_CN.equals(country);
    }

    public static boolean isChinese() {
        String language = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language)) {
            language = language.toLowerCase();
            return LANGUAGE_ZH.equals(language);
        }
        return false;
    }
    /**
     * @return 语言类型
     * @see LocaleUtils#LANG_CHINA
     * Return 1.CHINA 2.CHINA_TRADITIONAL 3.ENGLISH 4.KOREAN 5.JAPANESE 6.THAI
     */
    public static int getLanguageCode() {

        // English is the fallback for a null locale and for any locale that no rule below matches,
        // such as zh_SG.
        int oLangType = LocaleUtils.LANG_ENGLISH;
        Locale ol = Locale.getDefault();
        if (ol == null || ol.getCountry() == null) {
            return oLangType;
        }
        String currentCountry = ol.getCountry().toUpperCase(ol);
        String currentLanguage = ol.getLanguage().toUpperCase(ol);

        // Rules are checked in order and the first match wins: zh_TW gives 2, en_CN gives 3
        // because the language is EN, and ko_KR gives 4. Thai is chosen by country TH alone.
        if ("CN".equals(currentCountry) && "ZH".equals(currentLanguage)) {
            oLangType = LocaleUtils.LANG_CHINA;
        } else if (("TW".equals(currentCountry) || "HK".equals(currentCountry)) && "ZH".equals(currentLanguage)) {
            oLangType = LocaleUtils.LANG_TRADITIONAL_CHINESE;
        } else if ("EN".equals(currentCountry) || "EN".equals(currentLanguage)) {
            oLangType = LocaleUtils.LANG_ENGLISH;
        } else if ("KR".equals(currentCountry) || "KO".equals(currentLanguage)) {
            oLangType = LocaleUtils.LANG_KOREAN;
        } else if ("JP".equals(currentCountry) || "JA".equals(currentLanguage)) {
            oLangType = LocaleUtils.LANG_JAPANESE;
        } else if ("TH".equals(currentCountry)) {
            oLangType = LANG_THAI;
        }

        return oLangType;
    }

    /**
     * True only for codes 1 and 2.
     */
    public static boolean isChineseLanguage(int code) {
        switch (code) {
            case LANG_CHINA:
                return true;
            case LANG_TRADITIONAL_CHINESE:
                return true;
        }
        return false;
    }
}
