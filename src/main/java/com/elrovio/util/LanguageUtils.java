package com.elrovio.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * Language of the app (the one chosen in settings, else the system's) as codes and checks.
 */
public class LanguageUtils {

    public static String getAppLanguageCode() {
        return e.i.v.locale.LanguageUtils.getAppLanguageCode();
    }

    private static Locale locale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }

    /** Language tag like "en", "zh-Hans", "zh-Hant", "ja". */
    public static String getLanguage(Context context) {
        return getLanguage(context, false);
    }

    /**
     * The app language's code; withRegion adds the country ("en-US", "pt-BR") where the locale
     * has one. Chinese is always told apart as zh-Hans / zh-Hant.
     */
    public static String getLanguage(Context context, boolean withRegion) {
        Locale locale = locale(context);
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String script = Build.VERSION.SDK_INT >= 21 ? locale.getScript() : "";
            String country = locale.getCountry();
            boolean traditional = "Hant".equals(script) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
            return traditional ? "zh-Hant" : "zh-Hans";
        }
        if (withRegion && locale.getCountry() != null && !locale.getCountry().isEmpty()) {
            return language + "-" + locale.getCountry();
        }
        return language;
    }

    public static String getLanguageCode(Context context, boolean withRegion) {
        return getLanguage(context, withRegion);
    }

    private static boolean is(Context context, String language) {
        return language.equals(locale(context).getLanguage());
    }

    public static boolean isSimplifiedChinese(Context context) {
        return "zh-Hans".equals(getLanguage(context));
    }

    public static boolean isTraditionalChinese(Context context) {
        return "zh-Hant".equals(getLanguage(context));
    }

    public static boolean isVietnamese(Context context) {
        return is(context, "vi");
    }

    /** Japanese users follow on Twitter rather than Facebook. */
    public static boolean isTwitterPreferred(Context context) {
        return is(context, "ja");
    }

    /** Languages of markets where the shutter sound may not be turned off: Japanese. */
    public static boolean isPrimaryRestrictedLanguage(Context context) {
        return is(context, "ja");
    }

    /** ... and Korean. */
    public static boolean isSecondaryRestrictedLanguage(Context context) {
        return is(context, "ko");
    }
}
