/*
 * Builds the endpoint URLs for subscription and purchase calls by joining a base URL with a fixed
 * path. The base is the beta host when AppTools.isTestMode() is true, otherwise the international
 * host. Most URLs are computed once and cached in static fields, and the getters return those
 * cached strings.
 */
package com.telriren.transition;

import com.elrovio.util.AppTools;

public class SubscriptionUrls {

    private static final String BETA_BASE_URL = "https://api-beta.example/";
    private static final String INTL_BASE_URL = "https://api-intl.example/";
    private static final String SITUATION_PATH = "v1/pur_situation";
    private static final String VERIFY_RECEIPT_PATH = "v1/pur_verify_receipt_gp";
    private static final String RECOVERY_PATH = "v1/pur_recovery";
    private static final String COLLECT_RECOVERY_ERR_PATH = "v1/pur_collect_recovery_err";
    private static final String SUBSCRIPTION_PATH = "v1/subscription_playstore";
    private static final String SUBS_PATH = "v1/subs";
    //手动解锁
    private static final String MANUAL_UNLOCK_PATH = "v1/manual_unlock";

    /**
     * These fields are set once, during class initialization, so test mode is read only at that
     * moment. Toggling it later does not change what the cached getters return. Calling getBaseUrl
     * this early works because the base and path strings are compile-time constants, which are
     * already set before this line runs.
     */
    private static final String SITUATION_URL = getBaseUrl() + SITUATION_PATH;
    private static final String VERIFY_RECEIPT_URL = getBaseUrl() + VERIFY_RECEIPT_PATH;
    private static final String RECOVERY_URL = getBaseUrl() + RECOVERY_PATH;
    private static final String COLLECT_RECOVERY_ERR_URL = getBaseUrl() + COLLECT_RECOVERY_ERR_PATH;
    private static final String SUBSCRIPTION_URL = getBaseUrl() + SUBSCRIPTION_PATH;
    private static final String SUBS_URL = getBaseUrl() + SUBS_PATH;
    private static final String MANUAL_UNLOCK_URL = getBaseUrl() + MANUAL_UNLOCK_PATH;


    public static String getSituationUrl() {
        return SITUATION_URL;
    }

    public static String getCollectRecoveryErrUrl() {
        return COLLECT_RECOVERY_ERR_URL;
    }

    /**
     * Unlike the cached URLs, this reads test mode on every call. Example: with test mode on, it
     * returns the beta base, and getSituationUrl equals that base followed by v1/pur_situation.
     */
    public static String getBaseUrl() {
        return AppTools.isTestMode() ? BETA_BASE_URL : INTL_BASE_URL;
    }

    public static String getManualUnlockUrl() {
        return MANUAL_UNLOCK_URL;
    }

    public static String getRecoveryUrl() {
        return RECOVERY_URL;
    }

    public static String getVerifyReceiptUrl() {
        return VERIFY_RECEIPT_URL;
    }

    public static String getSubsUrl() {return SUBS_URL; }

    /**
     * This joins the international base directly on each call, so it returns the international URL
     * even in test mode.
     */
    public static String getSubscriptionUrl() { return INTL_BASE_URL + SUBSCRIPTION_PATH; }


}
