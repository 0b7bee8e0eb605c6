package com.renvozo.global.ads.api;

import android.content.Context;
import android.text.TextUtils;

import com.renvozo.global.ads.imp.internal.loader.AdConfigPrefs;
import com.renvozo.global.ads.imp.internal.loader.GdprDataUtil;
import com.renvozo.global.ads.utils.internal.ReceiverUtils;

import java.util.Hashtable;
import java.util.Map;

/**
 * Public ad utils
 */
public abstract class AdContext {

    /**
     * Volatile so a change made on one thread is seen by isSdkEnabled on any other thread without
     * locking.
     */
    public static volatile boolean sdkEnabled = true;

    private static Context appContext;
    private static boolean debugMode;

    /**
     * Is eu user
     *
     * @param ctx context for init use
     * @param defaultIsEu default value of isEuUser when can not determined
     * @return is eu user
     */
    public static boolean isEuUser(Context ctx, boolean defaultIsEu) {
        // The first non-null context fixes appContext to its application context, and later
        // contexts are ignored. Until some context is known, this returns false whatever
        // defaultIsEu says.
        if (ctx != null && appContext == null) {
            appContext = ctx.getApplicationContext();
        }
        if (appContext != null) {
            return AdConfigPrefs.isEuUser(defaultIsEu);
        }
        return false;
    }

    /**
     * is Personalization Enabled
     *
     * @param ctx context for init use
     * @param defaultVal default value of isPersonalizationEnabled when can not determined
     * @return is Personalization Enabled
     */
    public static boolean isPersonalizationEnabled(Context ctx, boolean defaultVal) {
        if (ctx != null && appContext == null) {
            appContext = ctx.getApplicationContext();
        }
        if (appContext != null) {
            return AdConfigPrefs.isPersonalizationEnabled(defaultVal);
        }
        // With no context seen yet, personalization reads as enabled and the stored preference is
        // not consulted.
        return true;
    }

    /**
     * @return global app context
     */
    /** Same as {@link #getAppContext()}. */
    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * set is eu user
     *
     * @param ctx      context for init use
     * @param isEuUser is eu user
     */
    public static void setEuUser(Context ctx, boolean isEuUser) {
        // Without any known context the value is dropped rather than stored, so a later read still
        // yields the fallback.
        if (ctx != null && appContext == null) {
            appContext = ctx.getApplicationContext();
        }
        if (appContext != null) {
            AdConfigPrefs.setEuUser(isEuUser);
        }
    }

    /**
     * set is Personalization Enabled
     *
     * @param ctx     context for init use
     * @param enabled is Personalization Enabled
     */
    public static void setPersonalizationEnabled(Context ctx, boolean enabled) {
        if (ctx != null && appContext == null) {
            appContext = ctx.getApplicationContext();
        }
        if (appContext != null) {
            AdConfigPrefs.setPersonalizationEnabled(enabled);
        }
    }

    /**
     * is started on debug mode
     *
     * @return is debug mode
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * init ad sdk
     *
     * @param context    global context
     * @param isEuUser   is eu user for gdpr
     * @param enableLoct is personalization enabled
     * @return always true
     */
    public static boolean init(Context context, boolean isEuUser, boolean enableLoct) {
        // Stores the context exactly as given, not its application context, and overwrites any
        // earlier value.
        appContext = context;
        init(context, "", isEuUser, enableLoct);
        return true;
    }

    /**
     * set android id enabled
     *
     * @param ctx context for init use
     * @param enabled android id enabled
     */
    public static void setAndroidIdEnabled(Context ctx, boolean enabled) {
        if (ctx != null && appContext == null) {
            appContext = ctx.getApplicationContext();
        }
        if (appContext != null) {
            AdConfigPrefs.setAndroidIdEnabled(enabled);
        }
    }

    /**
     * init Ad sdk config
     *
     * @param ctx global context
     * @param key app key
     * @param isEuUser is eu user for gdpr
     * @param enableLoct is personalization enabled
     */
    public static void init(final Context ctx, String key, final boolean isEuUser,
                            final boolean enableLoct) {
        // Both fields are set synchronously. The preference writes and receiver registration run
        // later on AdThreadPool, so an isEuUser call made right after init may still see the
        // previous stored value.
        appContext = ctx;
        appKey = key;
        com.renvozo.global.ads.util.AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Any Throwable from these steps is swallowed, so a failure here never reaches the
                // caller.
                try {
                    setEuUser(appContext, isEuUser);
                    setPersonalizationEnabled(appContext, enableLoct);
                    ReceiverUtils.register(appContext);
                } catch (Throwable e) {

                }
            }
        });
    }

    /**
     * set us privacy info
     *
     * @param ctx context for init use
     * @param optIn is optin
     * @param coppa is children's
     */
    public static void setUsPrivacy(Context ctx, boolean optIn, boolean coppa) {
        if (ctx != null && appContext == null) {
            appContext = ctx.getApplicationContext();
        }
        if (appContext != null) {
            // Only three values are ever written. This one is used whenever optIn is false, and
            // coppa then has no effect. optIn with coppa stores "1NYN" (a child is opted out of
            // sale), and optIn without coppa stores "1YNN" (notice given, not opted out).
            String val = "1---";
            if (optIn) {
                if (coppa) {
                    val = "1NYN";
                } else {
                    val = "1YNN";
                }
            }
            AdConfigPrefs.setUsPrivacy(val);
        }
    }

    private static String appKey;

    /**
     * @return app key
     */
    public static String getAppKey() {
        return appKey;
    }

    /**
     * is sdk enabled
     *
     * @return is sdk enable
     */
    public static boolean isSdkEnabled() {
        return sdkEnabled;
    }

    /**
     * is android id enabled
     *
     * @param ctx global context
     * @param defaultVal default value when can not be determined
     * @return is android id enabled
     */
    public static boolean isAndroidIdEnabled(Context ctx, boolean defaultVal) {
        if (ctx != null && appContext == null) {
            appContext = ctx.getApplicationContext();
        }
        if (appContext != null) {
            return AdConfigPrefs.isAndroidIdEnabled(defaultVal);
        }
        // Same fallback as personalization: true when no context has been seen.
        return true;
    }

    public static void enableLog() {
        com.renvozo.global.ads.util.AdLog.enabled = true;
    }

    public static String getUsPrivacy(Context ctx) {
        if (ctx != null && appContext == null) {
            appContext = ctx.getApplicationContext();
        }
        if (appContext != null) {
            return AdConfigPrefs.getUsPrivacy();
        }
        // Matches the value setUsPrivacy stores when optIn is false.
        return "1---";
    }

    /**
     * set debug mode
     *
     * @param debug is debug
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    private static volatile String channel = "";
    private static volatile boolean testMode;

    /** Distribution channel sent with ad requests ("ch"); empty by default. */
    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String value) {
        channel = value == null ? "" : value;
    }

    /** Test requests ("test=1"); off by default. */
    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean value) {
        testMode = value;
    }

    private static volatile boolean deferredLaunch = true;

    /** While the screen is locked an ad's target waits for the unlock; on by default. */
    public static boolean isDeferredLaunchEnabled() {
        return deferredLaunch;
    }

    public static void setDeferredLaunchEnabled(boolean value) {
        deferredLaunch = value;
    }

    public static void setLocation(String lat, String lng) {
        GdprDataUtil.setLocation(lat, lng);
    }

    public static String getRp() {
        return "";
    }

    /**
     * picks
     * reportData picks log
     *
     * @param posId     posid
     * @param errorCode error code
     * @param costTime  request time
     * @param isNet     neterror
     */
    public static void reportPicksError(final String posId, final int errorCode, final long costTime, int isNet) {
        // A null or empty posId is logged and dropped before it reaches the reporter.
        if (TextUtils.isEmpty(posId)) {
            com.renvozo.global.ads.util.AdLog.error("picksReport", "report error");
            return;
        }
        // Nothing is reported until setPicksReporter has supplied a reporter; reports made before
        // that are lost.
        if (picksReporter != null) {
            com.renvozo.global.ads.util.AdLog.error("picksReport", "posid is :" + posId + "errorCode is " + errorCode + " isNet:" + isNet);
            picksReporter.reportError(posId, errorCode, costTime, isNet);
        }
    }

    /**
     * picks
     * reportData picks log
     *
     * @param posid          posid
     * @param responseCode   requestcode
     * @param costTime       timespend
     * @param exceptionStr   excpetion message
     * @param responseBizNum responseBizNum
     */
    public static void reportPicksNetworking(final String posid, final int responseCode, final long costTime,
                                             final String exceptionStr, final int responseBizNum) {

        // Unlike reportPicksError, an empty posid is dropped without logging.
        if (TextUtils.isEmpty(posid)) {
            return;
        }

        if (picksReporter != null) {
            com.renvozo.global.ads.util.AdLog.error("picksReportNetWorking", "posid is :" + posid + " responseCode is " + responseCode + " costTime:" + costTime + " exception: " + exceptionStr + " dataCode:" + responseBizNum);
            picksReporter.reportNetworking(posid, responseCode, costTime, exceptionStr, responseBizNum);
        }
    }

    private static PicksReporter picksReporter;

    public static void setPicksReporter(PicksReporter reporter) {
        picksReporter = reporter;
    }

    private static Map<String, String> cache = new Hashtable<>();
}
