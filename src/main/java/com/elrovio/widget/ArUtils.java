package com.elrovio.widget;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.elrovio.util.AppTools;
import com.elrovio.util.LocationUtils;
import com.renvozo.global.billing.util.AppContext;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.device.DeviceUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.beauty.prefs.AppSettings;

/**
 * The app's policy checks: the user's agreements, the basic mode (a legacy build whose user has
 * not agreed to the data-privacy terms: no tracking, push, attribution or extra reports), Europe's
 * consent rules, and whether the device runs AR effects. The many method names are the names the
 * callers use for these few checks.
 */
public class ArUtils {

    /** EU/EEA, the UK and Switzerland. */
    private static final Set<String> EUROPE = new HashSet<>(Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI",
            "ES", "SE", "IS", "LI", "NO", "GB", "CH"));

    // ---- context and process ----

    public static boolean isContextInvalid(Context context) {
        return context == null || AppTools.isContextFinishing(context);
    }

    /** Whether the application has been created. */
    public static boolean isInitialized() {
        return BaseApplication.getApplication() != null;
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    /** Reads the saved country ahead of the start-up checks that need it. */
    public static void preload(Application application) {
        LocationUtils.getLastLocation(application);
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    // ---- agreements ----

    public static boolean isAgreementAccepted(Context context) {
        return AppSettings.isUserProtocolAgreed(context);
    }

    public static void saveAgreement(boolean accepted) {
        AppSettings.setUserProtocolAgreed(AppContext.getContext(), accepted);
    }

    public static boolean isPolicyAccepted(Context context) {
        return AppSettings.isUserDataPrivacyAgree(context);
    }

    // ---- basic mode ----

    private static boolean isBasicMode(Context context) {
        return AppTools.isLegacyMode() && !AppSettings.isUserDataPrivacyAgree(context);
    }

    public static boolean isRegionBlocked(Context context) {
        return isBasicMode(context);
    }

    public static boolean isRestricted(Context context) {
        return isBasicMode(context);
    }

    public static boolean isDisabled(Context context) {
        return isBasicMode(context);
    }

    public static boolean isTrackingRestricted(Context context) {
        return isBasicMode(context);
    }

    public static boolean shouldIntercept(Context context) {
        return isBasicMode(context);
    }

    public static boolean shouldSkipDownloadReport(Context context) {
        return isBasicMode(context);
    }

    public static boolean isLiteMode(Context context) {
        return isBasicMode(context);
    }

    public static boolean isFeedbackHidden(Context context) {
        return isBasicMode(context);
    }

    public static boolean isPayAr(Context context) {
        return isBasicMode(context);
    }

    /** Ads are left out of the home page in basic mode. */
    public static boolean isArAvailable(Context context) {
        return isBasicMode(context);
    }

    /** The "degrade" flag the country lookup takes: true in basic mode. */
    public static boolean getArConfig(Context context) {
        return isBasicMode(context);
    }

    public static boolean getLanguageCode(Context context) {
        return isBasicMode(context);
    }

    // ---- Europe ----

    public static boolean isEuropeLocation(Context context) {
        return EUROPE.contains(LocationUtils.getCountryCode(context));
    }

    public static boolean isEuropeanRegion(Context context) {
        return isEuropeLocation(context);
    }

    public static boolean hasLocationInfo(Context context) {
        return LocationUtils.hasLocation(context);
    }

    /** Whether the user still has to give consent (terms not yet agreed). */
    public static boolean needsConsentPrompt(Context context) {
        return !AppSettings.isUserProtocolAgreed(context);
    }

    /** The "delete my personal information" entry shows where privacy law grants that right. */
    public static boolean isPersonalInfoEnabled(Context context) {
        return isEuropeLocation(context) || LocationUtils.isCcpaRegion(context);
    }

    // ---- AR on this device ----

    /** Devices under 1 GB of RAM run no AR effects. */
    public static boolean isArUnsupported(Context context) {
        return DeviceUtils.getDeviceLevel() == 0;
    }

    public static boolean isUnsupported(Context context) {
        return isArUnsupported(context);
    }

    public static boolean isArBlocked(Context context) {
        return isArUnsupported(context);
    }

    public static boolean isArSupported(Context context) {
        return !isArUnsupported(context);
    }

    public static boolean isArEffectOn(Context context) {
        return !isArUnsupported(context);
    }

    /** The AI beauty effect needs more than a low-end device. */
    public static boolean isGaldaRixDisabled(Context context) {
        return DeviceUtils.getDeviceLevel() == 0;
    }
}
