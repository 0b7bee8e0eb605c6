package com.elrovio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvozo.countrylocation.LocationBean;
import com.renvozo.countrylocation.Localizer;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.device.DeviceUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.beauty.prefs.AppSettings;

/**
 * The user's country: the located country is saved (as JSON in AppSettings) with the source that
 * found it; until one is saved the device's locale country stands in. The region checks are all
 * tests of that country code against the country sets below; the many method names are the names
 * the callers use.
 */
public class LocationUtils {

    private static final String PREFS_NAME = "country_location";
    private static final String KEY_LOCALIZER_TYPE = "localizer_type";

    private static final Set<String> EAST_ASIA = set("CN", "TW", "HK", "MO", "JP", "KR");
    private static final Set<String> SOUTHEAST_ASIA = set("TH", "VN", "ID", "MY", "PH", "SG", "MM", "KH", "LA", "BN");
    private static final Set<String> SOUTH_ASIA = set("IN", "NP", "LK", "BD", "PK", "BT", "MV");
    /** Countries whose privacy law asks for the user's own consent: EU/EEA, UK, CH, US, KR, CN, BR. */
    private static final Set<String> CONSENT_REQUIRED = set("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR",
            "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB", "CH", "US", "KR", "CN", "BR");

    private static Set<String> set(String... codes) {
        return new HashSet<>(Arrays.asList(codes));
    }

    // ---- the saved location ----

    /** The saved location, or null when none was located yet. */
    public static LocationBean getLastLocation(Context context) {
        String json = AppSettings.getLocationBean(context);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, LocationBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean hasLocation(Context context) {
        LocationBean bean = getLastLocation(context);
        return bean != null && !TextUtils.isEmpty(bean.getCountry_code());
    }

    public static boolean isLocationAvailable(Context context) {
        return hasLocation(context);
    }

    /** The saved location, or the device locale's country when none is saved; never null. */
    public static LocationBean getLocation(Context context) {
        LocationBean bean = getLastLocation(context);
        if (bean != null && !TextUtils.isEmpty(bean.getCountry_code())) {
            return bean;
        }
        Locale locale = Locale.getDefault();
        return new LocationBean(locale.getDisplayCountry(Locale.ENGLISH), locale.getCountry());
    }

    public static LocationBean getLocationBean(Context context) {
        return getLocation(context);
    }

    public static LocationBean getLocationInfo(Context context) {
        return getLocation(context);
    }

    public static LocationBean getCountryInfo(Context context) {
        return getLocation(context);
    }

    public static void saveLocation(Context context, LocationBean bean) {
        if (bean != null) {
            AppSettings.setLocationBean(context, new Gson().toJson(bean));
        }
    }

    public static void saveLocationBean(Context context, LocationBean bean) {
        saveLocation(context, bean);
    }

    /** Records which source (SIM, IP, time zone, GPS) found the saved country. */
    public static void saveLocationType(Context context, Localizer.Type type) {
        if (type != null) {
            prefs(context).edit().putString(KEY_LOCALIZER_TYPE, type.name()).apply();
        }
    }

    public static void setLocalizerType(Context context, Localizer.Type type) {
        saveLocationType(context, type);
    }

    /** The source of the saved country, or null when unknown. */
    public static Localizer.Type getLocalizerType(Context context) {
        String name = prefs(context).getString(KEY_LOCALIZER_TYPE, null);
        if (name == null) {
            return null;
        }
        try {
            return Localizer.Type.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The country code, upper case ("" when even the locale has none). */
    public static String getCountryCode(Context context) {
        String code = getLocation(context).getCountry_code();
        return code == null ? "" : code.toUpperCase(Locale.ENGLISH);
    }

    /** The country's name. */
    public static String getCountry(Context context) {
        return getLocation(context).getCountry();
    }

    public static String getRegion(Context context) {
        return getCountryCode(context);
    }

    private static boolean in(Context context, Set<String> codes) {
        return codes.contains(getCountryCode(context));
    }

    private static boolean is(Context context, String... codes) {
        return Arrays.asList(codes).contains(getCountryCode(context));
    }

    private static Context app() {
        return BaseApplication.getApplication();
    }

    // ---- China ----

    public static boolean isChinaMainland(Context context) {
        return is(context, "CN");
    }

    public static boolean isChina(Context context) {
        return isChinaMainland(context);
    }

    /** Mainland China, where the domestic services and settings apply. */
    public static boolean isDomesticRegion(Context context) {
        return isChinaMainland(context);
    }

    public static boolean isOverseas(Context context) {
        return !isChinaMainland(context);
    }

    public static boolean isChinaTaiwan(Context context) {
        return is(context, "TW");
    }

    public static boolean isChinaHongKong(Context context) {
        return is(context, "HK", "MO");
    }

    // ---- Asia ----

    public static boolean isAsiaCountry(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }
        String code = countryCode.toUpperCase(Locale.ENGLISH);
        return EAST_ASIA.contains(code) || SOUTHEAST_ASIA.contains(code) || SOUTH_ASIA.contains(code);
    }

    public static boolean isAsiaCountry() {
        return isAsiaCountry(getCountryCode(app()));
    }

    /** Before any country is located: whether the device locale's country is in Asia. */
    public static boolean isDefaultAsiaCountry() {
        return isAsiaCountry(Locale.getDefault().getCountry());
    }

    public static boolean isAsiaRegion(Context context) {
        return isAsiaCountry(getCountryCode(context));
    }

    public static boolean isAsia() {
        return isAsiaRegion(app());
    }

    public static boolean isJapanArea(Context context) {
        return is(context, "JP");
    }

    public static boolean isIndiaArea(Context context) {
        return is(context, "IN");
    }

    public static boolean isIndia(Context context) {
        return isIndiaArea(context);
    }

    /** South Asia, where the space between the brows is kept free of beauty effects. */
    public static boolean isInTargetRegion(Context context) {
        return in(context, SOUTH_ASIA);
    }

    /** South Asia, whose face-slimming default is lighter. */
    public static boolean isSpecialRegion(Context context) {
        return in(context, SOUTH_ASIA);
    }

    // ---- countries by their language ----

    public static boolean isTagalog(Context context) {
        return is(context, "PH");
    }

    public static boolean isJapanese(Context context) {
        return is(context, "JP");
    }

    public static boolean isKorean(Context context) {
        return is(context, "KR");
    }

    public static boolean isIndonesian(Context context) {
        return is(context, "ID");
    }

    public static boolean isVietnamese(Context context) {
        return is(context, "VN");
    }

    public static boolean isThai(Context context) {
        return is(context, "TH");
    }

    public static boolean isPortuguese(Context context) {
        return is(context, "BR", "PT");
    }

    // ---- features by region ----

    /** Japan, where the shutter sound must play. */
    public static boolean isInPrimaryRestrictedRegion(Context context) {
        return is(context, "JP");
    }

    /** Korea, where the shutter sound must play. */
    public static boolean isInSecondaryRestrictedRegion(Context context) {
        return is(context, "KR");
    }

    /** California's privacy law applies in the United States. */
    public static boolean isCcpaRegion(Context context) {
        return is(context, "US");
    }

    /** Whether the privacy agreement is taken as given in this country (no consent law). */
    public static boolean isAutoAgreeCountry(String countryCode) {
        return !TextUtils.isEmpty(countryCode) && !CONSENT_REQUIRED.contains(countryCode.toUpperCase(Locale.ENGLISH));
    }

    /** In-app purchases are offered where the app store sells them: everywhere but mainland China. */
    public static boolean isBuyAllowed(Context context) {
        return !isChinaMainland(context);
    }

    public static boolean isSmartBeautySupported(Context context) {
        return isAsiaRegion(context);
    }

    public static boolean isAiEffectPrimaryRegion(Context context) {
        return in(context, EAST_ASIA);
    }

    public static boolean isAiEffectSecondaryRegion(Context context) {
        return in(context, SOUTHEAST_ASIA);
    }

    public static boolean isAdCheckRegion(Context context) {
        return isOverseas(context);
    }

    /** AR photos carry the watermark in Asia. */
    public static boolean isArWatermarkRegion() {
        return isAsia();
    }

    public static boolean isWatermarkRegion() {
        return isArWatermarkRegion();
    }

    public static boolean isCornerWatermarkRegion() {
        return isArWatermarkRegion();
    }

    public static boolean isArWatermarkEnabled() {
        return isArWatermarkRegion();
    }

    /** The fleck cleaner's region: 1 in Asia, 0 elsewhere. */
    public static int getRegionCode(Context context) {
        return isAsiaRegion(context) ? 1 : 0;
    }

    public static int getFleckCleanerOption(Context context) {
        return getRegionCode(context);
    }

    /** High-end devices use the high-definition variant of an AR filter. */
    public static boolean isHighDefinition(Context context) {
        return DeviceUtils.getDeviceLevel() >= 2;
    }

    // ---- network ----

    public static boolean isWifiConnected(Context context) {
        return com.renvozo.library.util.net.NetworkUtils.isWifi(context);
    }

    public static boolean isMobileConnected(Context context) {
        return com.renvozo.library.k.h.NetworkUtils.isMobile(context);
    }
}
