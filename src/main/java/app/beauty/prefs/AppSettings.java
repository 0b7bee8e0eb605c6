package app.beauty.prefs;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.TimeFormatUtils;
import com.elrovio.util.common.PrefsBase;
import com.google.gson.Gson;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.renvozo.global.billing.util.AppContext;
import com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto.ABTestDataEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's general settings, all kept in the "setting" preference file: launch and version
 * records, consent flags, push tokens and switches, the test-screen switches and the cached
 * remote lists. Calls without a context use the AppContext application context.
 */
public class AppSettings extends PrefsBase {

    private static final String NAME = "setting";

    private static final String savedVersionCodeKey = "SAVED_VERSION_CODE";
    private static final String firstVersionCodeKey = "FIRST_VERSION_CODE";
    private static final String freshInstallKey = "FRESH_INSTALL";
    private static final String justUpgradedKey = "JUST_UPGRADED";
    private static final String existingUserKey = "EXISTING_USER";
    private static final String legacyUserKey = "LEGACY_USER";
    private static final String installedAsNewUserKey = "INSTALLED_AS_NEW_USER";
    private static final String installTimeKey = "INSTALL_TIME";
    private static final String firstLaunchTimeKey = "FIRST_LAUNCH_TIME";
    private static final String launchFlagKey = "LAUNCH_FLAG";
    private static final String upgradeFlagKey = "UPGRADE_FLAG";
    private static final String versionFlagKey = "VERSION_FLAG";
    private static final String globalFlagKey = "GLOBAL_FLAG";
    private static final String secondaryFlagKey = "SECONDARY_FLAG";
    private static final String auxFlagKey = "AUX_FLAG";
    private static final String cachedStringKey = "CACHED_STRING";
    private static final String launchRecordKey = "LAUNCH_RECORD";
    private static final String dailySaveRecordKey = "DAILY_SAVE_RECORD";
    private static final String weeklySaveRecordKey = "WEEKLY_SAVE_RECORD";
    private static final String loyalAchievedReportedKey = "LOYAL_ACHIEVED_REPORTED";
    private static final String oneDayLoyalReportedKey = "ONE_DAY_LOYAL_REPORTED";
    private static final String reportOneDayLoyalKey = "REPORT_ONE_DAY_LOYAL";
    private static final String loyalUserReportedKey = "LOYAL_USER_REPORTED";
    private static final String userProtocolAgreedKey = "USER_PROTOCOL_AGREED";
    private static final String userDataPrivacyAgreedKey = "USER_DATA_PRIVACY_AGREED";
    private static final String showUserDataPrivacyKey = "SHOW_USER_DATA_PRIVACY";
    private static final String onlineUserDataPrivacySwitchKey = "ONLINE_USER_DATA_PRIVACY_SWITCH";
    private static final String gdprAgreedKey = "GDPR_AGREED";
    private static final String ccpaSwitchKey = "CCPA_SWITCH";
    private static final String unifiedPushTokenKey = "UNIFIED_PUSH_TOKEN";
    private static final String gcmTokenKey = "GCM_TOKEN";
    private static final String firebaseIdKey = "FIREBASE_ID";
    private static final String overseaGidKey = "OVERSEA_GID";
    private static final String adidKey = "ADID";
    private static final String appsFlyerIdKey = "APPSFLYER_ID";
    private static final String deviceKey = "DEVICE";
    private static final String fbAdDeviceIdKey = "FB_AD_DEVICE_ID";
    private static final String fbAdSwitchKey = "FB_AD_SWITCH";
    private static final String updateSwitchKey = "UPDATE_SWITCH";
    private static final String praiseSwitchKey = "PRAISE_SWITCH";
    private static final String xcrashSwitchKey = "XCRASH_SWITCH";
    private static final String showHomeNewSoftwareKey = "SHOW_HOME_NEW_SOFTWARE";
    private static final String showHomeNewFeedbackKey = "SHOW_HOME_NEW_FEEDBACK";
    private static final String hasFeedbackEditKey = "HAS_FEEDBACK_EDIT";
    private static final String imageEditCountKey = "IMAGE_EDIT_COUNT";
    private static final String crashOccurKey = "CRASH_OCCUR";
    private static final String crashFeedbackTypeKey = "CRASH_FEEDBACK_TYPE";
    private static final String needResumeVideoPathKey = "NEED_RESUME_VIDEO_PATH";
    private static final String todayShowedKey = "TODAY_SHOWED";
    private static final String crashDebugKey = "CRASH_DEBUG";
    private static final String crashTestKey = "CRASH_TEST";
    private static final String pushStateKey = "PUSH_STATE";
    private static final String pushTimeSaveKey = "PUSH_TIME_SAVE";
    private static final String lastPushResIdKey = "LAST_PUSH_RES_ID";
    private static final String onlineDeviceLevelKey = "ONLINE_DEVICE_LEVEL";
    private static final String needResetOnlineDataKey = "NEED_RESET_ONLINE_DATA";
    private static final String purchaseTimesKey = "PURCHASE_TIMES";
    private static final String iapPromotionsPurchasedKey = "IAP_PROMOTIONS_PURCHASED";
    private static final String promotionsEnabledKey = "PROMOTIONS_ENABLED";
    private static final String showDiscountKey = "SHOW_DISCOUNT";
    private static final String rewardedVideoArsKey = "REWARDED_VIDEO_ARS";
    private static final String rewardedVideoFilterThemesKey = "REWARDED_VIDEO_FILTER_THEMES";
    private static final String rewardedVideoMovieBlurKey = "REWARDED_VIDEO_MOVIE_BLUR";
    private static final String makeupUpdateKey = "MAKEUP_UPDATE";
    private static final String locationBeanKey = "LOCATION_BEAN";
    private static final String simFlagKey = "SIM_FLAG";
    private static final String chooseCountryKey = "CHOOSE_COUNTRY";
    private static final String countrySelectedKey = "COUNTRY_SELECTED";
    private static final String gl3SupportKey = "GL3_SUPPORT";
    private static final String cameraStartupKey = "CAMERA_STARTUP";
    private static final String cameraStartupTestUserKey = "CAMERA_STARTUP_TEST_USER";
    private static final String cameraAdOptTypeKey = "CAMERA_AD_OPT_TYPE";
    private static final String captureStateKey = "CAPTURE_STATE";
    private static final String confirmStateKey = "CONFIRM_STATE";
    private static final String settingsAvailableKey = "SETTINGS_AVAILABLE";
    private static final String filterShowDisabledKey = "FILTER_SHOW_DISABLED";
    private static final String simpleModeKey = "SIMPLE_MODE";
    private static final String singleFaceModeKey = "SINGLE_FACE_MODE";
    private static final String idPhotoModeKey = "ID_PHOTO_MODE";
    private static final String countDownTestKey = "COUNT_DOWN_TEST";
    private static final String testFuncEnabledKey = "TEST_FUNC_ENABLED";
    private static final String testFuncEntranceKey = "TEST_FUNC_ENTRANCE";
    private static final String arDownloadKey = "AR_DOWNLOAD";
    private static final String debugEffectToolKey = "DEBUG_EFFECT_TOOL";
    private static final String homeDurationKey = "HOME_DURATION";
    private static final String printFaceInfosKey = "PRINT_FACE_INFOS";
    private static final String filterSourceKey = "FILTER_SOURCE";
    private static final String firebaseOutputKey = "FIREBASE_OUTPUT";
    private static final String productCenterMaterialFormatKey = "PRODUCT_CENTER_MATERIAL_FORMAT";
    private static final String magnetModeKey = "MAGNET_MODE";
    private static final String miniAppRedPointKey = "MINI_APP_RED_POINT";
    private static final String showMiniAppCountKey = "SHOW_MINI_APP_COUNT";
    private static final String abTestStartedKey = "AB_TEST_STARTED";
    private static final String showGiphyWithNetworkKey = "SHOW_GIPHY_WITH_NETWORK";
    private static final String showOnBoardingKey = "SHOW_ON_BOARDING";
    private static final String welcomePageShowedKey = "WELCOME_PAGE_SHOWED";
    private static final String showBetaTipsKey = "SHOW_BETA_TIPS";
    private static final String permissionTipKey = "PERMISSION_TIP";
    private static final String permissionTipInterruptedKey = "PERMISSION_TIP_INTERRUPTED";
    private static final String waterMarkGuideClickTipsKey = "WATER_MARK_GUIDE_CLICK_TIPS";
    private static final String movieBlurRedKey = "MOVIE_BLUR_RED";

    private static AppSettings instance;

    public AppSettings(Context context, String name) {
        super(context, name);
    }

    private static synchronized AppSettings getPrefs(Context context) {
        if (instance == null) {
            instance = new AppSettings(context != null ? context : AppContext.getContext(), NAME);
        }
        return instance;
    }

    private static AppSettings getPrefs() {
        return getPrefs(AppContext.getContext());
    }

    // ---- generic keyed settings ----

    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).putBoolean(key, value);
    }

    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).putInt(key, value);
    }

    public static boolean getBooleanSetting(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void setBooleanSetting(Context context, String key, boolean value) {
        getPrefs(context).putBoolean(key, value);
    }

    public static boolean getBooleanSettingOrFalse(Context context, String key) {
        return getBooleanSetting(context, key, false);
    }

    /**
     * Written only with a context; a null context leaves the stored value as it is.
     */
    public static void setBooleanSettingIfValid(Context context, String key, boolean value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        setBooleanSetting(context, key, value);
    }

    public static void setBooleanSettingByKey(String key, boolean value) {
        setBooleanSetting(AppContext.getContext(), key, value);
    }

    public static boolean getDefaultTrueSetting(String key) {
        return getBooleanSetting(AppContext.getContext(), key, true);
    }

    public static String getStringSetting(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void setStringSetting(Context context, String key, String value) {
        getPrefs(context).putString(key, value);
    }

    // ---- versions and launches ----

    public static int getVersionCode(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getSavedVersionCode(Context context) {
        return getPrefs(context).getInt(savedVersionCodeKey, 0);
    }

    public static void setSavedVersionCode(Context context, int versionCode) {
        getPrefs(context).putInt(savedVersionCodeKey, versionCode);
    }

    public static void setFirstVersionCode(Context context, int versionCode) {
        getPrefs(context).putInt(firstVersionCodeKey, versionCode);
    }

    /**
     * The version the app was first installed with; 0 when it was never recorded.
     */
    public static int getInstallVersionCode(Context context) {
        return getPrefs(context).getInt(firstVersionCodeKey, 0);
    }

    public static int getLastVersionCode(Context context) {
        return getInstallVersionCode(context);
    }

    public static void setFreshInstall(Context context, boolean value) {
        getPrefs(context).putBoolean(freshInstallKey, value);
    }

    public static void setJustUpgraded(Context context, boolean value) {
        getPrefs(context).putBoolean(justUpgradedKey, value);
    }

    /**
     * True on the launches of a fresh install or of a just-upgraded version.
     */
    public static boolean isNewVersionFirstRun(Context context) {
        return getPrefs(context).getBoolean(freshInstallKey, false) || getPrefs(context).getBoolean(justUpgradedKey, false);
    }

    public static void setExistingUser(Context context, boolean value) {
        getPrefs(context).putBoolean(existingUserKey, value);
    }

    public static void setLegacyUser(Context context, boolean value) {
        getPrefs(context).putBoolean(legacyUserKey, value);
    }

    public static void setInstalledAsNewUser(Context context, boolean value) {
        getPrefs(context).putBoolean(installedAsNewUserKey, value);
    }

    public static boolean isNewUser(Context context) {
        return getPrefs(context).getBoolean(installedAsNewUserKey, false);
    }

    public static boolean isNewUserForSubscribeAr() {
        return isNewUser(AppContext.getContext());
    }

    public static void setInstallTime(Context context, long time) {
        getPrefs(context).putLong(installTimeKey, time);
    }

    public static long getFirstLaunchTime(Context context) {
        return getPrefs(context).getLong(firstLaunchTimeKey, 0L);
    }

    public static void setFirstLaunchTime(Context context, long time) {
        getPrefs(context).putLong(firstLaunchTimeKey, time);
    }

    public static long getFirstRunTime(Context context) {
        return getFirstLaunchTime(context);
    }

    public static void setLaunchFlag(Context context, boolean value) {
        getPrefs(context).putBoolean(launchFlagKey, value);
    }

    public static void setUpgradeFlag(Context context, boolean value) {
        getPrefs(context).putBoolean(upgradeFlagKey, value);
    }

    public static void setVersionFlag(Context context, boolean value) {
        getPrefs(context).putBoolean(versionFlagKey, value);
    }

    public static void setGlobalFlag(boolean value) {
        getPrefs().putBoolean(globalFlagKey, value);
    }

    public static void setSecondaryFlag(boolean value) {
        getPrefs().putBoolean(secondaryFlagKey, value);
    }

    public static boolean isAuxFlag() {
        return getPrefs().getBoolean(auxFlagKey, false);
    }

    public static void setAuxFlag(boolean value) {
        getPrefs().putBoolean(auxFlagKey, value);
    }

    public static void setCachedString(Context context, String value) {
        getPrefs(context).putString(cachedStringKey, value);
    }

    public static String getLaunchRecordJson(Context context) {
        return getPrefs(context).getString(launchRecordKey, "");
    }

    public static void saveLaunchRecord(Context context, Object record) {
        getPrefs(context).putString(launchRecordKey, record == null ? "" : new Gson().toJson(record));
    }

    public static String getDailySaveRecord(Context context) {
        return getPrefs(context).getString(dailySaveRecordKey, "");
    }

    public static void setDailySaveRecord(Context context, Object record) {
        getPrefs(context).putString(dailySaveRecordKey, record == null ? "" : new Gson().toJson(record));
    }

    public static String getWeeklySaveRecord(Context context) {
        return getPrefs(context).getString(weeklySaveRecordKey, "");
    }

    public static void setWeeklySaveRecord(Context context, Object record) {
        getPrefs(context).putString(weeklySaveRecordKey, record == null ? "" : new Gson().toJson(record));
    }

    public static boolean isLoyalAchievedReported(Context context) {
        return getPrefs(context).getBoolean(loyalAchievedReportedKey, false);
    }

    public static void setLoyalAchievedReported(Context context, boolean value) {
        getPrefs(context).putBoolean(loyalAchievedReportedKey, value);
    }

    public static void setOneDayLoyalReported(Context context, boolean value) {
        getPrefs(context).putBoolean(oneDayLoyalReportedKey, value);
        setReportOneDayLoyal(context, value);
    }

    /**
     * Set when the one-day retention was reached and not yet reported from the share page.
     */
    public static boolean shouldReportOneDayLoyal(Context context) {
        return getPrefs(context).getBoolean(reportOneDayLoyalKey, false);
    }

    public static void setReportOneDayLoyal(Context context, boolean value) {
        getPrefs(context).putBoolean(reportOneDayLoyalKey, value);
    }

    public static boolean isLoyalUserReported(Context context) {
        return getPrefs(context).getBoolean(loyalUserReportedKey, false);
    }

    public static void setLoyalUserReported(Context context, boolean value) {
        getPrefs(context).putBoolean(loyalUserReportedKey, value);
    }

    // ---- consent ----

    public static boolean isUserProtocolAgreed(Context context) {
        return getPrefs(context).getBoolean(userProtocolAgreedKey, false);
    }

    public static boolean isUserProtocolNotAgreed(Context context) {
        return !isUserProtocolAgreed(context);
    }

    public static void setUserProtocolAgreed(Context context, boolean value) {
        getPrefs(context).putBoolean(userProtocolAgreedKey, value);
    }

    public static boolean isUserDataPrivacyAgreed() {
        return getPrefs().getBoolean(userDataPrivacyAgreedKey, false);
    }

    public static boolean isUserDataPrivacyAgree(Context context) {
        return getPrefs(context).getBoolean(userDataPrivacyAgreedKey, false);
    }

    public static void setUserDataPrivacyAgreed(boolean value) {
        getPrefs().putBoolean(userDataPrivacyAgreedKey, value);
    }

    public static void setShowUserDataPrivacy(boolean value) {
        getPrefs().putBoolean(showUserDataPrivacyKey, value);
    }

    public static void setOnlineUserDataPrivacySwitch(boolean value) {
        getPrefs().putBoolean(onlineUserDataPrivacySwitchKey, value);
    }

    /**
     * Shown while the online switch is on, the dialog has not been closed and the user has not
     * agreed yet.
     */
    public static boolean shouldShowUserDataPrivacy() {
        return getPrefs().getBoolean(onlineUserDataPrivacySwitchKey, false)
                && getPrefs().getBoolean(showUserDataPrivacyKey, true)
                && !isUserDataPrivacyAgreed();
    }

    public static void setGdprAgreed(Context context, boolean value) {
        getPrefs(context).putBoolean(gdprAgreedKey, value);
    }

    public static boolean isCcpaSwitchOn() {
        return getPrefs().getBoolean(ccpaSwitchKey, false);
    }

    // ---- ids and tokens ----

    public static String getUnifiedPushToken(Context context) {
        return getPrefs(context).getString(unifiedPushTokenKey, "");
    }

    public static void setUnifiedPushToken(Context context, String token) {
        getPrefs(context).putString(unifiedPushTokenKey, token);
    }

    public static String getGcmToken(Context context) {
        return getPrefs(context).getString(gcmTokenKey, "");
    }

    public static void setGcmToken(Context context, String token) {
        getPrefs(context).putString(gcmTokenKey, token);
    }

    public static void setFirebaseId(Context context, String id) {
        getPrefs(context).putString(firebaseIdKey, id);
    }

    public static String getFirebaseId(Context context) {
        return getPrefs(context).getString(firebaseIdKey, "");
    }

    /**
     * Whether the date of the last purchase restore was already reported to the server.
     */
    public static boolean isRestorePurchaseDateUploaded(Context context) {
        return getPrefs(context).getBoolean("RESTORE_PURCHASE_DATE_UPLOADED", false);
    }

    public static void setRestorePurchaseDateUploaded(Context context, boolean uploaded) {
        getPrefs(context).putBoolean("RESTORE_PURCHASE_DATE_UPLOADED", uploaded);
    }

    public static String getOverseaGid() {
        return getPrefs().getString(overseaGidKey, "");
    }

    public static void setOverseaGid(Context context, String gid) {
        getPrefs(context).putString(overseaGidKey, gid);
    }

    public static String getAdid(Context context) {
        return getPrefs(context).getString(adidKey, "");
    }

    public static String getAdId(Context context) {
        return getAdid(context);
    }

    public static void setAdid(Context context, String adid) {
        getPrefs(context).putString(adidKey, adid);
    }

    public static String getAppsFlyerId(Context context) {
        return getPrefs(context).getString(appsFlyerIdKey, "");
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Test builds keep the device's maker and model, for the test screens.
     */
    public static void saveDevice(Context context) {
        getPrefs(context).putString(deviceKey, Build.MANUFACTURER + " " + Build.MODEL);
    }

    public static String getFbAdDeviceId() {
        return getPrefs().getString(fbAdDeviceIdKey, "");
    }

    public static void setFbAdDeviceId(String id) {
        getPrefs().putString(fbAdDeviceIdKey, id);
    }

    public static boolean isFbAdSwitchOn() {
        return getPrefs().getBoolean(fbAdSwitchKey, false);
    }

    public static void setFbAdSwitch(boolean value) {
        getPrefs().putBoolean(fbAdSwitchKey, value);
    }

    // ---- push and remote switches ----

    public static boolean isUpdateSwitch(Context context) {
        return getPrefs(context).getBoolean(updateSwitchKey, false);
    }

    public static void setUpdateSwitch(Context context, boolean value) {
        getPrefs(context).putBoolean(updateSwitchKey, value);
    }

    public static boolean isPraiseSwitch(Context context) {
        return getPrefs(context).getBoolean(praiseSwitchKey, false);
    }

    public static void setPraiseSwitch(Context context, boolean value) {
        getPrefs(context).putBoolean(praiseSwitchKey, value);
    }

    public static boolean isXcrashSwitchOn() {
        return getPrefs().getBoolean(xcrashSwitchKey, true);
    }

    public static void setXcrashSwitch(boolean value) {
        getPrefs().putBoolean(xcrashSwitchKey, value);
    }

    public static void setShowHomeNewSoftwareFlag(Context context, boolean value) {
        getPrefs(context).putBoolean(showHomeNewSoftwareKey, value);
    }

    public static boolean isShowHomeNewFeedback(Context context) {
        return getPrefs(context).getBoolean(showHomeNewFeedbackKey, false);
    }

    public static void setShowHomeNewFeedback(Context context, boolean value) {
        getPrefs(context).putBoolean(showHomeNewFeedbackKey, value);
    }

    public static int getPushState(Context context) {
        return getPrefs(context).getInt(pushStateKey, 0);
    }

    public static void setPushState(Context context, int state) {
        getPrefs(context).putInt(pushStateKey, state);
    }

    public static long getPushTimeSave(Context context) {
        return getPrefs(context).getLong(pushTimeSaveKey, 0L);
    }

    public static void setPushTimeSave(Context context, long time) {
        getPrefs(context).putLong(pushTimeSaveKey, time);
    }

    public static int getLastPushResId(Context context) {
        return getPrefs(context).getInt(lastPushResIdKey, 0);
    }

    public static void setLastPushResId(Context context, int resId) {
        getPrefs(context).putInt(lastPushResIdKey, resId);
    }

    public static int getOnlineDeviceLevel(Context context) {
        return getPrefs(context).getInt(onlineDeviceLevelKey, 0);
    }

    public static void setOnlineDeviceLevel(Context context, int level) {
        getPrefs(context).putInt(onlineDeviceLevelKey, level);
    }

    public static boolean needResetOnlineData(Context context) {
        return getPrefs(context).getBoolean(needResetOnlineDataKey, true);
    }

    public static void setNeedResetOnlineData(Context context, boolean value) {
        getPrefs(context).putBoolean(needResetOnlineDataKey, value);
    }

    // ---- feedback and crashes ----

    public static boolean hasFeedbackEdit(Context context) {
        return getPrefs(context).getBoolean(hasFeedbackEditKey, false);
    }

    public static void setHasFeedbackEdit(Context context, boolean value) {
        getPrefs(context).putBoolean(hasFeedbackEditKey, value);
    }

    public static int getImageEditCount(Context context) {
        return getPrefs(context).getInt(imageEditCountKey, 0);
    }

    public static void setImageEditCount(Context context, int count) {
        getPrefs(context).putInt(imageEditCountKey, count);
    }

    public static boolean isCrashOccur() {
        return getPrefs().getBoolean(crashOccurKey, false);
    }

    /**
     * With commitNow the value is written before returning, as a crash handler needs.
     */
    public static void setCrashOccur(boolean occur, boolean commitNow) {
        SharedPreferences.Editor editor = getPrefs().getSharedPreferences().edit().putBoolean(crashOccurKey, occur);
        if (commitNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static int getCrashFeedbackType() {
        return getPrefs().getInt(crashFeedbackTypeKey, 0);
    }

    public static void setCrashFeedbackType(int type) {
        getPrefs().getSharedPreferences().edit().putInt(crashFeedbackTypeKey, type).commit();
    }

    public static String getNeedResumeVideoPath() {
        return getPrefs().getString(needResumeVideoPathKey, null);
    }

    public static void setNeedResumeVideoPath(String path) {
        getPrefs().getSharedPreferences().edit().putString(needResumeVideoPathKey, path).commit();
    }

    public static boolean isTodayShowed() {
        return TimeFormatUtils.getCurrentDate().equals(getPrefs().getString(todayShowedKey, ""));
    }

    public static void setTodayShowed(String date) {
        getPrefs().putString(todayShowedKey, date);
    }

    public static boolean isCrashDebug() {
        return getPrefs().getBoolean(crashDebugKey, false);
    }

    public static void setCrashDebug(boolean value) {
        getPrefs().putBoolean(crashDebugKey, value);
    }

    public static boolean isCrashTestEnabled() {
        return getPrefs().getBoolean(crashTestKey, false);
    }

    // ---- purchases and rewarded lists ----

    public static int getPurchaseTimes(Context context) {
        return getPrefs(context).getInt(purchaseTimesKey, 0);
    }

    public static void setPurchaseTimes(Context context, int times) {
        getPrefs(context).putInt(purchaseTimesKey, times);
    }

    public static boolean isIapPromotionsPurchased(Context context) {
        return getPrefs(context).getBoolean(iapPromotionsPurchasedKey, false);
    }

    public static void setIapPromotionsPurchased(Context context, boolean value) {
        getPrefs(context).putBoolean(iapPromotionsPurchasedKey, value);
    }

    public static boolean isPromotionsEnabled(Context context) {
        return getPrefs(context).getBoolean(promotionsEnabledKey, true);
    }

    public static boolean isShowDiscount() {
        return getPrefs().getBoolean(showDiscountKey, false);
    }

    public static void setShowDiscount(boolean value) {
        getPrefs().putBoolean(showDiscountKey, value);
    }

    public static String getRewardedVideoArs(Context context) {
        return getPrefs(context).getString(rewardedVideoArsKey, "");
    }

    public static void setRewardedVideoArs(Context context, String ids) {
        getPrefs(context).putString(rewardedVideoArsKey, ids);
    }

    public static String getRewardedVideoFilterThemes(Context context) {
        return getPrefs(context).getString(rewardedVideoFilterThemesKey, "");
    }

    public static void setRewardedVideoFilterThemes(Context context, String ids) {
        getPrefs(context).putString(rewardedVideoFilterThemesKey, ids);
    }

    public static String getRewardedVideoMovieBlurList(Context context) {
        return getPrefs(context).getString(rewardedVideoMovieBlurKey, "");
    }

    public static void setRewardedVideoMovieBlurList(Context context, String ids) {
        getPrefs(context).putString(rewardedVideoMovieBlurKey, ids);
    }

    public static String getMakeupUpdateString(Context context) {
        return getPrefs(context).getString(makeupUpdateKey, "");
    }

    public static void setMakeupUpdateString(Context context, String value) {
        getPrefs(context).putString(makeupUpdateKey, value);
    }

    // ---- location ----

    public static String getLocationBean(Context context) {
        return getPrefs(context).getString(locationBeanKey, "");
    }

    public static void setLocationBean(Context context, String json) {
        getPrefs(context).putString(locationBeanKey, json);
    }

    public static boolean isSimFlag(Context context) {
        return getPrefs(context).getBoolean(simFlagKey, true);
    }

    public static void setSimFlag(Context context, boolean value) {
        getPrefs(context).putBoolean(simFlagKey, value);
    }

    public static boolean isChooseCountry(Context context) {
        return getPrefs(context).getBoolean(chooseCountryKey, false);
    }

    public static void setChooseCountry(Context context, boolean value) {
        getPrefs(context).putBoolean(chooseCountryKey, value);
    }

    public static void setCountrySelected(Context context, boolean value) {
        getPrefs(context).putBoolean(countrySelectedKey, value);
    }

    // ---- device and camera ----

    /**
     * Whether the device offers OpenGL ES 3.0. With useCache the first answer is kept and
     * returned afterwards.
     */
    public static boolean checkGl3Support(Context context, boolean useCache) {
        if (useCache && getPrefs(context).contains(gl3SupportKey)) {
            return getPrefs(context).getBoolean(gl3SupportKey, false);
        }
        boolean support = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ConfigurationInfo info = am.getDeviceConfigurationInfo();
            support = info != null && info.reqGlEsVersion >= 0x30000;
        }
        if (useCache) {
            getPrefs(context).putBoolean(gl3SupportKey, support);
        }
        return support;
    }

    public static boolean isCameraStartup(Context context) {
        return getPrefs(context).getBoolean(cameraStartupKey, false);
    }

    public static void setCameraStartup(Context context, boolean value) {
        getPrefs(context).putBoolean(cameraStartupKey, value);
    }

    public static boolean isCameraStartupTestUser(Context context) {
        return getPrefs(context).getBoolean(cameraStartupTestUserKey, false);
    }

    public static void resetCameraAdOptType(Context context) {
        getPrefs(context).remove(cameraAdOptTypeKey);
    }

    public static void setCaptureState(Context context, int state) {
        getPrefs(context).putInt(captureStateKey, state);
    }

    public static void setConfirmState(int state) {
        getPrefs().putInt(confirmStateKey, state);
    }

    public static boolean isSettingsAvailable(Context context) {
        return getPrefs(context).getBoolean(settingsAvailableKey, false);
    }

    public static boolean isFilterShowDisabled(Context context) {
        return context != null && getPrefs(context).getBoolean(filterShowDisabledKey, false);
    }

    public static boolean isSimpleMode() {
        return getPrefs().getBoolean(simpleModeKey, false);
    }

    public static boolean isSingleFaceMode() {
        return getPrefs().getBoolean(singleFaceModeKey, false);
    }

    public static boolean isIdPhotoMode() {
        return getPrefs().getBoolean(idPhotoModeKey, false);
    }

    // ---- test screen switches ----

    public static boolean isCountDownTest() {
        return getPrefs().getBoolean(countDownTestKey, false);
    }

    public static boolean isTestFuncEnabled() {
        return getPrefs().getBoolean(testFuncEnabledKey, false);
    }

    public static void setTestFuncEnabled(boolean value) {
        getPrefs().putBoolean(testFuncEnabledKey, value);
    }

    public static boolean isTestFuncEntrance() {
        return getPrefs().getBoolean(testFuncEntranceKey, false);
    }

    public static void setTestFuncEntrance(boolean value) {
        getPrefs().putBoolean(testFuncEntranceKey, value);
    }

    public static boolean isArDownload(Context context) {
        return getPrefs(context).getBoolean(arDownloadKey, false);
    }

    public static void setArDownload(Context context, boolean value) {
        getPrefs(context).putBoolean(arDownloadKey, value);
    }

    public static boolean isDebugEffectTool(Context context) {
        return getPrefs(context).getBoolean(debugEffectToolKey, false);
    }

    public static void setDebugEffectTool(Context context, boolean value) {
        getPrefs(context).putBoolean(debugEffectToolKey, value);
    }

    public static boolean isHomeDurationOn(Context context) {
        return getPrefs(context).getBoolean(homeDurationKey, false);
    }

    public static void setHomeDuration(Context context, boolean value) {
        getPrefs(context).putBoolean(homeDurationKey, value);
    }

    public static boolean isPrintFaceInfos(Context context) {
        return getPrefs(context).getBoolean(printFaceInfosKey, false);
    }

    public static void setPrintFaceInfos(Context context, boolean value) {
        getPrefs(context).putBoolean(printFaceInfosKey, value);
    }

    public static boolean isFilterSourceOn() {
        return getPrefs().getBoolean(filterSourceKey, false);
    }

    public static void setFilterSource(boolean value) {
        getPrefs().putBoolean(filterSourceKey, value);
    }

    public static boolean isFirebaseOutput() {
        return getPrefs().getBoolean(firebaseOutputKey, false);
    }

    public static void setFirebaseOutput(boolean value) {
        getPrefs().putBoolean(firebaseOutputKey, value);
    }

    public static boolean isProductCenterMaterialFormat() {
        return getPrefs().getBoolean(productCenterMaterialFormatKey, false);
    }

    public static void setProductCenterMaterialFormat(boolean value) {
        getPrefs().putBoolean(productCenterMaterialFormatKey, value);
    }

    // ---- home, mini apps and tips ----

    public static boolean isMagnetModeOn(Context context) {
        return getPrefs(context).getBoolean(magnetModeKey, false);
    }

    public static void setMagnetModeOn(Context context, boolean value) {
        getPrefs(context).putBoolean(magnetModeKey, value);
    }

    public static void setMiniAppRedPointShow(boolean value) {
        getPrefs().putBoolean(miniAppRedPointKey, value);
    }

    /**
     * A mini app counts as new until the setting under its name is cleared (the mini-app list
     * clears it when the app is opened), and only while the red point is on.
     */
    public static boolean isMiniAppNew(String appName) {
        return getPrefs().getBoolean(miniAppRedPointKey, true)
                && getPrefs().getBoolean(appName, true);
    }

    public static boolean isShowMiniAppCount() {
        return getPrefs().getBoolean(showMiniAppCountKey, false);
    }

    public static boolean isAbTestStarted() {
        return getPrefs().getBoolean(abTestStartedKey, false);
    }

    public static void enableAbTestStarted() {
        getPrefs().putBoolean(abTestStartedKey, true);
    }

    public static boolean isShowGiphyWithNetwork() {
        return getPrefs().getBoolean(showGiphyWithNetworkKey, false);
    }

    public static void setShowGiphyWithNetwork(boolean value) {
        getPrefs().putBoolean(showGiphyWithNetworkKey, value);
    }

    public static boolean isShowOnBoarding() {
        return getPrefs().getBoolean(showOnBoardingKey, true);
    }

    public static void setShowOnBoarding(boolean value) {
        getPrefs().putBoolean(showOnBoardingKey, value);
    }

    public static void setWelcomePageShowed(boolean value) {
        getPrefs().putBoolean(welcomePageShowedKey, value);
    }

    public static boolean shouldShowBetaTip(Context context) {
        return !getPrefs(context).getBoolean(showBetaTipsKey, false);
    }

    /**
     * Marks the beta tip as shown.
     */
    public static void setShowBetaTips(Context context, boolean shown) {
        getPrefs(context).putBoolean(showBetaTipsKey, shown);
    }

    public static boolean isPermissionTipEnabled(Context context) {
        return getPrefs(context).getBoolean(permissionTipKey, true);
    }

    public static void setPermissionTip(Context context, boolean value) {
        getPrefs(context).putBoolean(permissionTipKey, value);
    }

    public static void setPermissionTipInterrupted(Context context, boolean value) {
        getPrefs(context).putBoolean(permissionTipInterruptedKey, value);
    }

    public static void setWaterMarkGuideClickTips(Context context, boolean value) {
        getPrefs(context).putBoolean(waterMarkGuideClickTipsKey, value);
    }

    public static void setMovieBlurRed(Context context, boolean value) {
        getPrefs(context).putBoolean(movieBlurRedKey, value);
    }

    // ---- A/B test reports ----

    /**
     * Logs the event once for each of the given tests that this user is in.
     */
    public static void reportAbTestEnterByEnums(String event, ABTestDataEnum... tests) {
        for (ABTestDataEnum test : tests) {
            if (test != null && AbTestHelper.isEnabled(test.getCode())) {
                AnalyticsAgent2.logEventWithParam(event, "abcode", String.valueOf(test.getCode()));
            }
        }
    }

    public static void reportAbTestEnterByGroup(String event, String groupName) {
        List<ABTestDataEnum> group = ABTestDataEnum.findABTestByGroupName(groupName);
        if (group != null) {
            reportAbTestEnterByEnums(event, group.toArray(new ABTestDataEnum[0]));
        }
    }

    /**
     * Logs the event with every A/B code this user is in, or with none.
     */
    public static void reportAbTestEnterByCode(String event) {
        Map<String, String> params = new HashMap<>(2);
        params.put("abcode", AbTestHelper.getTestSummary(AppContext.getContext()));
        AnalyticsAgent2.logEvent(event, params);
    }
}
