/*
 * Stores subscription state in one preferences file named by prefsName, through a single lazily
 * built SubscribePrefs that every static method reaches via getPrefs. The generic get and put
 * methods take a Context and return a default (false, 0 or the empty string) or skip the write
 * when it is null, while the named accessors use the app-wide context from AppContext. Some
 * getters combine stored flags with the purchase flag from PreferUtils, as getSubscribeState and
 * isSubscribeUser do. Some setters chain: setSubExpiryTime turns the switch on or clears the
 * old-subscriber flag, and setSubSwitch can stamp the limited-time offer start once.
 */
package app.beauty.prefs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.elrovio.util.SubscriptionUtils;
import com.elrovio.util.TimeFormatUtils;
import com.elrovio.util.common.PrefsBase;
import com.renvozo.library.util.Debug.Debug;
import com.fentelio.camera.utils.PreferUtils;

import com.renvozo.global.billing.util.AppContext;

public class SubscribePrefs extends PrefsBase {
    private static final String prefsName = "SUBSCRIBE";
    private static final String subscribeProductIdKey = "KEY_SUBSCRIBE_PRODUCT_ID";
    private static final String subscribePurchaseTokenKey = "KEY_SUBSCRIBE_PURCHASE_TOKEN";
    private static final String limitedTimeOfferStartTimeKey = "KEY_SUB_LIMITED_TIME_OFFER_START_TIME";
    private static final String subSwitchKey = "KEY_SUB_SWITCH";
    private static final String subExpiryTimeKey = "KEY_SUB_EXPIRY_TIME";
    private static final String subPaymentStateKey = "KEY_SUB_PAYMENT_STATE";
    private static final String subFestDiscountSwitchKey = "KEY_SUB_FEST_DISCOUNT_SWITCH";
    private static final String yearlyFreeTrialPeriodKey = "KEY_YEARLY_FREE_TRIAL_PERIOD";

    private static final String showHomeSubsEnterKey = "KEY_SHOW_HOME_SUBS_ENTER";
    private static final String userHissubsStateKey = "KEY_USER_HIS_SUBS_STATE";
    private static final String userHasPayStateKey = "KEY_USER_HAS_PAY_STATE";

    /**
     * Public so callers can also read these URLs through getString and write them through
     * putString, besides the corner marker accessors.
     */
    public static final String cornerMarkerCircleIcUrlKey = "KEY_SUB_CORNER_MARKER_CIRCLE_IC_URL";
    public static final String cornerMarkerSquareIcUrlKey = "KEY_SUB_CORNER_MARKER_SQUARE_IC_URL";
    private static final String subsChannelTimeInfoKey = "KEY_SUBS_CHANNEL_TIME_INFO";
    private static final String preReleaseSubsConfigKey = "PRE_RELEASE_KEY_SUBS_CONFIG";
    private static final String oldSubscribeUserKey = "KEY_OLD_SUBSCRIBE_USER";
    private static final String setSubscribeUserKey = "KEY_SET_SUBSCRIBE_USER";


    /**
     * Shared by every static accessor; it is built on the first getPrefs call with whatever
     * context that call passes, and later contexts are ignored.
     */
    private static SubscribePrefs prefsInstance;

    private static final String emptyValue = "";

    /**
     * Public, so an instance can be made for another file name, but the static methods here only
     * use the one getPrefs builds with prefsName.
     */
    public SubscribePrefs(Context context, String PrefsName) {
        super(context, PrefsName);

    }

    /**
     * Synchronized so two threads racing on the first call cannot each build an instance; after
     * that it returns the cached one.
     */
    private static synchronized PrefsBase getPrefs(Context mContext) {
        if (prefsInstance == null) {
            prefsInstance = new SubscribePrefs(mContext, prefsName);
        }
        return prefsInstance;
    }

    /**
     * The Context-taking accessors return their default, or skip the write, on a null context
     * instead of reaching getPrefs.
     */
    public static boolean getBoolean(Context context, String key) {
        if (context == null) {
            return false;
        }
        return getPrefs(context).readBoolean(key, false);
    }

    public static long getLong(Context context, String key) {
        if (context == null) {
            return 0L;
        }
        return getPrefs(context).readLong(key, 0L);
    }

    public static String getString(Context context, String key) {
        if (context == null) {
            return emptyValue;
        }
        return getPrefs(context).readString(key, emptyValue);
    }

    /**
     * Returns the empty string until setPurchaseToken stores a non-empty token.
     */
    public static String getPurchaseToken() {
        return getString(AppContext.getContext(), subscribePurchaseTokenKey);
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).readString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        getPrefs(context).writeString(key, value);
    }

    /**
     * Defaults to -1 rather than 0, so an expiry that was never stored can be told apart from a
     * stored zero.
     */
    public static long getSubExpiryTime() {
        return getPrefs(AppContext.getContext()).readLong(subExpiryTimeKey, -1L);
    }

    public static String getSubscribeProductId() {
        return getPrefs(AppContext.getContext()).readString(subscribeProductIdKey, "");
    }

    /**
     * @return first为渠道，second为时间
     */
    @javax.annotation.Nullable
    public static Pair<String, Long> getChannelTimeInfo() {
        // recordSubsChannel stores "time|channel"; the text before the first '|' is the time and
        // the rest is the channel, so "5000|home" yields ("home", 5000).
        String channelInfo = getPrefs(AppContext.getContext()).readString(subsChannelTimeInfoKey, "");
        if (!TextUtils.isEmpty(channelInfo)) {
            //使用|号分割
            try {
                // A value with no '|' makes indexOf return -1 and substring throw, and a
                // non-numeric time makes parseLong throw; both are caught below and null is
                // returned.
                String time = channelInfo.substring(0, channelInfo.indexOf("|"));
                String channel = channelInfo.substring(channelInfo.indexOf("|")+1);
                return new Pair<String, Long>(channel, Long.parseLong(time));
            } catch (Exception e) {
                Debug.logException(e);
            }
        }
        return null;
    }

    /**
     * @return 1：当前已订阅，2：曾经订阅过，0：未订阅
     */
    public static int getSubscribeState() {
        // Checked in this order, so a user who is subscribed now and also has the history flag
        // reports 1, not 2.
        if (isPurchaseApp()) {
            return 1;
        } else if (hasHistorySubscribed()) {
            return 2;
        } else {
            return 0;
        }
    }

    public static int getYearlyFreeTrialPeriod() {
        // 7 is returned until setYearlyFreeTrialPeriod stores a value.
        return getPrefs(AppContext.getContext()).readInt(yearlyFreeTrialPeriodKey, 7);
    }

    public static boolean isFakeSubValid() {
        // The literal key must match the one setFakeSubValid writes.
        return getPrefs(AppContext.getContext()).readBoolean("is_fake_subvalid", false);
    }

    public static boolean isSubscribeUser() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        boolean isVip = isPurchaseApp();

        // The set flag defaults to true, so the first call takes a one-time snapshot: an old user
        // is one who has purchased and whose install version code is at or below 70160. The flag
        // is then written false, so later calls keep that snapshot.
        boolean isSet = getPrefs(context).readBoolean(setSubscribeUserKey, true);
        if (isSet) {
            boolean isOldUser = isVip && (AppSettings.getInstallVersionCode(context) <= 70160);
            getPrefs(context).writeBoolean(setSubscribeUserKey, false);
            getPrefs(context).writeBoolean(oldSubscribeUserKey, isOldUser);
        }
        // clearOldSubscribeUser, called from setSubExpiryTime when the app is not purchased, can
        // reset this flag to false after the snapshot.
        boolean isOldSubscribeUser = getPrefs(context).readBoolean(oldSubscribeUserKey, false);
        // Parses as (isVip || !isOld) ? isOld : false, which works out to isVip && isOld: vip and
        // old gives true, vip and not old gives false, and not vip gives false either way.
        return isVip || !isOldSubscribeUser ? isOldSubscribeUser : false;
    }

    public static boolean isProxySubValid() {
        return getPrefs(AppContext.getContext()).readBoolean("is_proxy_subvalid", false);
    }

    public static boolean isShowHomeSubsEnter() {
        return getPrefs(AppContext.getContext()).readBoolean(showHomeSubsEnterKey, false);
    }

    public static boolean isFestDiscountEnabled() {
        // isSubSwitchOn ends at isSubEnabled, which returns true for any context, so the result
        // here is the stored festival flag alone.
        return isSubSwitchOn() && getPrefs(AppContext.getContext()).readBoolean(subFestDiscountSwitchKey, false);
    }

    public static boolean isSubSwitchOn() {
        return isSubEnabled(AppContext.getContext());
    }

    public static boolean isSubEnabled(Context context) {
        return true;
    }

    public static boolean isPurchaseApp() {
        return PreferUtils.isPurchaseApp(AppContext.getContext());
    }

    public static boolean hasPaid() {
        return getPrefs(AppContext.getContext()).readBoolean(userHasPayStateKey, false);
    }

    public static boolean hasHistorySubscribed() {
        return getPrefs(AppContext.getContext()).readBoolean(userHissubsStateKey, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // The trace is logged before the null check, so it appears even when the write is skipped.
        Debug.traceMessage(prefsName, key + ":" + value);
        if (context == null) {
            return;
        }
        getPrefs(context).writeBoolean(key, value);
    }

    public static long getLimitedTimeOfferStartTime(Context context) {
        if (context != null) {
            // 0 means no offer start is recorded yet, and setSubSwitch relies on that to stamp it
            // only once.
            return getPrefs(context).readLong(limitedTimeOfferStartTimeKey, 0L);
        }
        return 0L;
    }

    public static void setPurchaseToken(String purchaseToken) {
        // A null or empty token is ignored and any stored token stays in place, so this cannot
        // clear it.
        if (TextUtils.isEmpty(purchaseToken)) {
            return;
        }
        putString(AppContext.getContext(), subscribePurchaseTokenKey, purchaseToken);
    }

    /**
     * Subscribed only while the subscription is offered and the app is purchased.
     */
    public static boolean isSubscribed(Context context) {
        // The context argument is not consulted; both checks use AppContext.
        return isSubSwitchOn() && isPurchaseApp();
    }

    public static boolean isSubscribed() {
        return isSubscribed(AppContext.getContext());
    }

    public static String getCornerMarkerCircleIcUrl() {
        return getPrefs(AppContext.getContext()).readString(cornerMarkerCircleIcUrlKey, "");
    }

    public static void setSubscribeProductId(String productId) {
        // As with setPurchaseToken, an empty id keeps the previous value.
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        getPrefs(AppContext.getContext()).writeString(subscribeProductIdKey, productId);
    }

    public static int getPaymentState() {
        return getPrefs(AppContext.getContext()).readInt(subPaymentStateKey, 0);
    }

    public static void setCornerMarkerCircleIcUrl(String cornerMarkerCircleIcUrl) {
        getPrefs(AppContext.getContext()).writeString(cornerMarkerCircleIcUrlKey, cornerMarkerCircleIcUrl);
    }

    public static void setCornerMarkerSquareIcUrl(String cornerMarkerCircleIcUrl) {
        getPrefs(AppContext.getContext()).writeString(cornerMarkerSquareIcUrlKey, cornerMarkerCircleIcUrl);
    }

    public static void putInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        getPrefs(context).writeInt(key, value);
    }

    public static int getInt(Context context, String key) {
        if (context == null) {
            return 0;
        }
        return getPrefs(context).readInt(key, 0);
    }

    public static void setShowHomeSubsEnter(boolean value) {
        getPrefs(AppContext.getContext()).writeBoolean(showHomeSubsEnterKey, value);
    }

    private static boolean isVersionValid(Context context) {
        int installVersion = AppSettings.getInstallVersionCode(context);
        // An install version code of 0 counts as valid, as does one equal to the current version
        // code; any other value fails.
        return (installVersion == 0 || installVersion == AppSettings.getVersionCode(context));
    }

    public static void setUserHasPayState(boolean value) {
        getPrefs(AppContext.getContext()).writeBoolean(userHasPayStateKey, value);
    }

    public static void setUserHisSubsState(boolean value) {
        getPrefs(AppContext.getContext()).writeBoolean(userHissubsStateKey, value);
    }

    public static String getCornerMarkerSquareIcUrl() {
        return getPrefs(AppContext.getContext()).readString(cornerMarkerSquareIcUrlKey, "");
    }

    public static void putLong(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        getPrefs(context).writeLong(key, value);
    }

    public static void setLimitedTimeOfferStartTime(Context context, long value) {
        if (context == null) {
            return;
        }
        getPrefs(context).writeLong(limitedTimeOfferStartTimeKey, value);
    }

    public static void setPreReleaseSubsConfig(String config) {
        getPrefs(AppContext.getContext()).writeString(preReleaseSubsConfigKey, config);
    }

    public static void clearOldSubscribeUser(Context context) {
        // Only the old-subscriber flag is written; the one-time set flag stays false, so
        // isSubscribeUser does not retake its snapshot.
        getPrefs(context).writeBoolean(oldSubscribeUserKey, false);
    }

    public static void setSubSwitch(Context context, boolean value) {
        if (context == null) {
            return;
        }
        getPrefs(context).writeBoolean(subSwitchKey, value);
        // The offer start is stamped only when the switch is turned on, the version check passes
        // and no start is stored yet, so repeated calls keep the first timestamp.
        if (value && isVersionValid(context) && getLimitedTimeOfferStartTime(context) == 0) {
            setLimitedTimeOfferStartTime(context, System.currentTimeMillis());
        }
    }

    public static void setProxySubValid(boolean proxySubValid) {
        getPrefs(AppContext.getContext()).writeBoolean("is_proxy_subvalid", proxySubValid);
    }

    /**
     * 记录订阅渠道
     *
     * @param channel
     * @param time
     */
    public static void recordSubsChannel(String channel, long time) {
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        // The same channel keeps the stored record and its earlier time, while a different channel
        // replaces both the channel and the time.
        Pair<String, Long> timeInfo = getChannelTimeInfo();
        if (timeInfo != null && timeInfo.first.equals(channel)) {
            Debug.logMessage(SubscriptionUtils.LOG_TAG, "渠道重复，不进行覆盖：" + channel);
            return;
        }
        Debug.logMessage(SubscriptionUtils.LOG_TAG, "记录渠道：" + channel);
        // The time goes before the '|' because getChannelTimeInfo splits at the first '|', which
        // lets the channel itself contain '|'.
        String saveValue = time + "|" + channel;
        getPrefs(AppContext.getContext()).writeString(subsChannelTimeInfoKey, saveValue);
    }

    public static void setFestDiscountSwitch(boolean value) {
        getPrefs(AppContext.getContext()).writeBoolean(subFestDiscountSwitchKey, value);
    }

    public static void setYearlyFreeTrialPeriod(int value) {
        getPrefs(AppContext.getContext()).writeInt(yearlyFreeTrialPeriodKey, value);
    }

    public static String getPreReleaseSubsConfig() {
        return getPrefs(AppContext.getContext()).readString(preReleaseSubsConfigKey, "");
    }

    public static void setFakeSubValid(boolean fakeValid) {
        getPrefs(AppContext.getContext()).writeBoolean("is_fake_subvalid", fakeValid);
    }

    public static void setSubExpiryTime(Context context, long value) {
        // putLong skips the write on a null context, but the log and the branch below still run.
        putLong(context, subExpiryTimeKey, value);
        Debug.logMessage(SubscriptionUtils.LOG_TAG, "setSubExpiryTime: " + TimeFormatUtils.formatDateTime(value));
        // A purchased app turns the switch on, which may start the offer clock in setSubSwitch;
        // otherwise the old-subscriber flag is cleared and isSubscribeUser then returns false.
        if (isPurchaseApp()) {
            setSubSwitch(context, true);
        } else {
            clearOldSubscribeUser(context);
        }
    }

    public static void setPaymentState(int paymentState) {
        getPrefs(AppContext.getContext()).writeInt(subPaymentStateKey, paymentState);
    }

    public static int getRemoldSub(Context context) {
        // -1 until setRemoldSub stores a value; the key literal is shared with setRemoldSub.
        return getPrefs(context).readInt("remold_sub", -1);
    }

    public static void setRemoldSub(Context context, int val) {
        getPrefs(context).writeInt("remold_sub", val);
    }

    // ---- The names the home, settings, purchase and sync code read and write these settings
    // under; each forwards to the setting above that holds the value. ----

    public static long getDiscountStartTime(Context context) {
        // Returns 0 until setSubSwitch has stamped the offer start.
        return getLimitedTimeOfferStartTime(context);
    }

    public static long getExpiryTime() {
        return getSubExpiryTime();
    }

    public static void setExpiryTime(Context context, long expiryTime) {
        setSubExpiryTime(context, expiryTime);
    }

    public static boolean isSubsEntranceOn() {
        return isShowHomeSubsEnter();
    }

    public static boolean isSubscribeEntryVisible(Context context) {
        return isShowHomeSubsEnter();
    }

    public static boolean isSubscriptionAvailable() {
        return isSubSwitchOn();
    }

    public static boolean isSubscriptionFetched() {
        return isSubSwitchOn();
    }

    public static void setSubscribeTitle(String title) {
        getPrefs(AppContext.getContext()).writeString("KEY_SUBSCRIBE_TITLE", title);
    }

    public static void setSubscribeSubtitle(String subtitle) {
        getPrefs(AppContext.getContext()).writeString("KEY_SUBSCRIBE_SUBTITLE", subtitle);
    }
}
