/*
 * Runs the app's per-launch setup when start is called with the host activity and a cold-start
 * flag. start first compares the stored version code with the installed one to classify the launch
 * as new user, upgrade or normal. It then sets a listener that stores A/B experiment codes, and
 * triggers a refresh. Last, runStartupTasks does per-launch migrations, ad requests, camera and
 * material loading, analytics, and face-model setup. The fields launchType, savedVersionCode and
 * versionChanged are written by checkVersionUpgrade and read by runStartupTasks, so the version
 * check has to come first.
 */
package com.telsatec.fotosweet.sweetselfieplus.fotos;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto.ABTestDataEnum;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.ABTestResponse;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.LaunchRecord;
import com.quarerio.cameraselfie.telriren.sweetcamera.AdManager;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ABTestCache;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArFileHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PerformanceMonitorInit;
import com.elrovio.beautyfilter.NewBeautyFilterManager;
import com.elrovio.beautyfilter.NewFilterConfig;
import com.elrovio.camera.BeautyConfigHelper;
import com.elrovio.camera.ar.ArSubsManager;
import com.elrovio.camera.ardata.ArMaterialRequestTask;
import com.elrovio.camera.makeup.MakeupRepository;
import com.elrovio.camera.mvp.CameraUtils;
import com.elrovio.camera.support.Face3DManager;
import com.elrovio.materialmanager.ImageSegmentExecutor;
import com.elrovio.materialmanager.MaterialListener;
import com.elrovio.materialmanager.MaterialLevelManager;
import com.elrovio.materialmanager.download.SegmentModel;
import com.elrovio.mtmvcore.DeviceCompat;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.AppsFlyerController;
import com.elrovio.statistics.FacebookAgent;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.AppTools;
import com.elrovio.util.CopyAssetToSdManager;
import com.elrovio.util.ImageSegmentHelper;
import com.elrovio.util.StorageUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.TenDaysPushScheduler;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.ArUtils;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.utils.TestLog;
import com.renvozo.library.abtesting.ABTestingManager;
import com.renvozo.library.abtesting.ABTestingListener;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.browone.utils.GsonUtils;

import app.ad.OperationAdManager;
import app.location.country.CountryLocator;
import app.material.MaterialUtils;
import app.beauty.prefs.AbTestConfig;
import app.beauty.prefs.AdConfig;
import app.beauty.prefs.AppSettings;
import app.beauty.prefs.ArMaterialConfig;
import app.beauty.prefs.BeautyPrefs;
import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.PromptConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * App startup initialization manager.
 * Handles startup logic including AB testing, remote config,
 * version upgrade detection, and various initialization tasks.
 */
public class AppStartupManager {

    /**
     * Launch-type values assigned by checkVersionUpgrade. NORMAL stays in place when package info
     * can't be read or the stored version code is equal to or higher than the installed one.
     */
    private static final int NEW_USER = 1;
    private static final int UPGRADE = 2;
    private static final int NORMAL = 0;

    /**
     * Set from BaseApplication.getApplication(), so this reference is the application and not an
     * activity.
     */
    private Context appContext;
    /**
     * Set true for both a new install and an upgrade. runStartupTasks uses it to reset cached
     * beauty, filter and AR selections, and isVersionChanged exposes it.
     */
    private boolean versionChanged = false;
    /**
     * Holds the version code stored before this launch, read before it is overwritten. The upgrade
     * branch compares against it; for example, a stored 6800 runs the 6870, 70095, 69130, 70254,
     * 70194, 71005 and 72005 steps but skips the 6602, 6730 and 6760 ones.
     */
    private int savedVersionCode = 0;
    private int launchType = NORMAL;
    /**
     * Copied from start's argument and read only when choosing whether to request operation ads.
     */
    private boolean fromColdStart = false;

    /**
     * Prepares camera-related data (AR subscriptions, beauty filters, makeup).
     */
    public static void prepareCameraData(Context context) {
        // Each call starts the subscription observer, the online filter pull, the AR material
        // request and the makeup load. runStartupTasks calls it with the application context.
        ArSubsManager.observeSubscriptionSwitch();
        NewBeautyFilterManager.Companion.getInstance().pullOnlineData();
        new ArMaterialRequestTask(context).execute();
        MakeupRepository.getInstance().loadEntities();
    }

    public AppStartupManager() {
        // Uses the application instance, so the manager can outlive the activity later passed to
        // start.
        this.appContext= BaseApplication.getApplication();
    }

    /**
     * Check if this is a new installation or version upgrade.
     * Determines launch type and triggers migration logic if needed.
     */
    private void checkVersionUpgrade() {
        // Reads the installed package's versionCode and compares it with the version code saved in
        // AppSettings, then writes the new code back when it differs.
        PackageManager pm = appContext.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(appContext.getPackageName(), 0);
        } catch (Exception e) {
            Debug.error(e);
        }

        // If package info is unavailable, nothing is stored, launchType stays NORMAL and
        // versionChanged stays false.
        if (pi == null) return;

        savedVersionCode = AppSettings.getSavedVersionCode(appContext);
        // A stored value of zero or less means no version was recorded. For example, stored 0 with
        // installed 72010 gives NEW_USER, with both the saved and the first version code set to
        // 72010.
        if (savedVersionCode <= 0) {
            launchType = NEW_USER;
            AppSettings.setSavedVersionCode(appContext, pi.versionCode);
            AppSettings.setFirstVersionCode(appContext, pi.versionCode);
            AppSettings.setFreshInstall(appContext, true);
            versionChanged = true;
        } else if (savedVersionCode < pi.versionCode) {
            launchType = UPGRADE;
            AppSettings.setSavedVersionCode(appContext, pi.versionCode);
            AppSettings.setJustUpgraded(appContext, true);
            versionChanged = true;
        }
    }

    /**
     * Setup AB Testing framework.
     */
    private void setupAbTesting() {
        // Set log level based on environment
        Logger2.setLogLevel(AppTools.isDebug() ? 3 : 6, 7);

        // Setup AB Testing listener
        ABTestingManager.setListener(new ABTestingListener() {
            @Override
            public void onComplete(boolean success, final String jsonString) {
                // onComplete ignores the success flag and hands the JSON to a background task, so
                // the parsing and preference writes run off the callback thread.
                TaskExecutor.submitFast(new TimedTask("pullABTestData") {
                    @Override
                    public void execute() {
                        TestLog.log("拉取到ABCodes：" + jsonString);
                        // An empty payload stores nothing and also skips the final log line.
                        if (TextUtils.isEmpty(jsonString)) {
                            return;
                        }

                        Application application = BaseApplication.getApplication();
                        if (application == null) {
                            return;
                        }

                        // 检查5651-5800实验,本地存过值的不重复存储
                        // 检查6668-6817和6975-7028
                        synchronized (AppStartupManager.class) {
                            // The lock on the class object serializes this loop across overlapping
                            // completions. Each enum code is stored only when it is not already
                            // stored and isEnabledForce returns true, so a stored code is never
                            // written again.
                            ABTestDataEnum[] abTestDataEnums = ABTestDataEnum.values();

                            for (ABTestDataEnum abTestEnum : abTestDataEnums) {
                                int flowId = abTestEnum.getCode();
                                if (!AbTestConfig.isStored(application, flowId)) {
                                    if (AbTestHelper.isEnabledForce(application, flowId, true)) {
                                        AbTestConfig.store(application, flowId);
                                    }
                                }
                            }
                        }

                        // AB实验结果解析存储
                        ABTestResponse abTestResponse = GsonUtils.fromJson4(jsonString, ABTestResponse.class);
                        // A payload that fails to parse, or has no entries list, skips entry
                        // handling and still logs the resulting code string.
                        if (abTestResponse != null && abTestResponse.getEntries() != null) {
                            for (ABTestResponse.ABTestEntry entry : abTestResponse.getEntries()) {
                                // Covers codes 5651 to 5800 inclusive. For example, an unstored
                                // 5700 that isEnabledForce accepts is stored, while 5801 is
                                // ignored here.
                                if (entry.getCode() >= 5651 && entry.getCode() <= 5800 && !AbTestConfig.isStored(application, entry.getCode())) {
                                    if (AbTestHelper.isEnabledForce(application, entry.getCode(), true)) {
                                        AbTestConfig.store(application, entry.getCode());
                                    }
                                }

                                // Covers 6668 to 6817 and 6975 to 7028 inclusive. A code such as
                                // 6900 falls between the two ranges and is not stored. The three
                                // ranges don't overlap, so an entry matches at most one branch.
                                if ((entry.getCode() >= 6668 && entry.getCode() <= 6817) || (entry.getCode() >= 6975 && entry.getCode() <= 7028)) {
                                    if (!AbTestConfig.isStored(application, entry.getCode())) {
                                        if (AbTestHelper.isEnabledForce(application, entry.getCode(), true)) {
                                            AbTestConfig.store(application, entry.getCode());
                                        }
                                    }
                                }
                            }
                        }

                        TestLog.log("拉取到ABCodes+1后的: " + ABTestingManager.getCodeString(application));
                    }
                });
            }

            // Left empty; all payload handling happens in onComplete.
            @Override
            public void onSuccess(String jsonString) {
            }
        });

        // The listener is set before this refresh, so it is in place when the refresh completes.
        ABTestingManager.refresh(appContext);
    }

    /**
     * Report advertisement crash risk info for specific device models.
     */
    private void reportAdvertCrashInfo() {
        // The model is lowercased so the substring checks ignore case. The event still records the
        // original Build.MODEL.
        String model = Build.MODEL.toLowerCase();
        if (model.contains("lumyai") || model.contains("arya") ||
                model.contains("m760") || model.contains("a37f")) {
            // Sized for the three entries put below.
            Map<String, String> eventMap = new HashMap<>(4);
            eventMap.put("model", Build.MODEL);
            eventMap.put("sdk", "" + Build.VERSION.SDK_INT);
            eventMap.put("webview_version", DeviceUtils.getWebViewVersion(BaseApplication.getApplication()));
            AnalyticsAgent2.logEvent("advert_crash_info", eventMap);
        }
    }

    /**
     * Start startup background logic and initialization tasks.
     *
     * @param activity Host activity (used for remote config loading)
     * @param fromColdStart flag that restricts the operation ad initialization
     */
    public void start(Activity activity, boolean fromColdStart) {

        // Stored before the tasks run, because runStartupTasks reads it when deciding on operation
        // ads.
        this.fromColdStart = fromColdStart;

        // 1. Detect version upgrade / new install
        checkVersionUpgrade();

        // 2. Setup AB Testing framework
        setupAbTesting();

        // 3. Run all startup tasks with version-based branching
        runStartupTasks(activity);
    }

    /**
     * Track user loyalty by checking install date retention.
     * Records one-day and 30-day retention events if applicable.
     */
    private void trackUserLoyalty() {
        // Exceptions from either tracker are logged and swallowed so startup continues. A failure
        // in the one-day check also skips the loyal-achieved check for this launch.
        try {
            trackOneDayRetention();
            trackLoyalAchieved();
        } catch (Exception e) {
            Debug.error(e);
        }

        // In lite mode the method returns before the two string lookups.
        if (ArUtils.isLiteMode(appContext)) {
            return;
        }

        appContext.getString(R.string.google_conversion_id);
        appContext.getString(R.string.google_label);
    }

    /**
     * Reports once when the first run time is strictly between 30 and 60 days ago, measured in
     * whole minutes. For example, 45 days gives 64800 minutes, which lies between 43200 and 86400,
     * and the stored flag blocks later reports. A first run time of 0 gives a difference far above
     * 60 days, so nothing is sent.
     */
    private void trackLoyalAchieved() {
        long firstRunTime = AppSettings.getFirstRunTime(appContext);
        long currentTime = System.currentTimeMillis();
        long diffInMin = (currentTime - firstRunTime) / 1000 / 60;
        long thirtyDaysInMin = 30 * 24 * 60;
        long sixtyDaysInMin = 60 * 24 * 60;

        if (diffInMin > thirtyDaysInMin && diffInMin < sixtyDaysInMin && !AppSettings.isLoyalAchievedReported(appContext)) {
            Map<String, Object> eventValues = new HashMap<>(8);
            eventValues.put("af_revenue", 1);
            eventValues.put("af_content_type", "category_a");
            eventValues.put("af_content_id", "1");
            eventValues.put("af_currency", "USD");
            AppsFlyerController.reportEventWithParams(appContext, "3_loyal_achieved", eventValues);
            AppSettings.setLoyalAchievedReported(appContext, true);
        }
    }

    /**
     * The integer division truncates, so diffInDays is 1 from 24 hours up to just under 48 hours
     * after install; 30 hours gives 1. A NameNotFoundException propagates to trackUserLoyalty.
     */
    private void trackOneDayRetention() throws PackageManager.NameNotFoundException {
        long installTime = appContext.getPackageManager()
                .getPackageInfo(appContext.getPackageName(), 0).firstInstallTime;
        long diff = System.currentTimeMillis() - installTime;
        int diffInDays = (int) (diff / (1000 * 60 * 60 * 24));
        if (diffInDays == 1) {
            AppsFlyerController.reportEvent(appContext, "loyal_user_one_day");
            AppSettings.setOneDayLoyalReported(appContext, true);
        }
    }

    /**
     * Depends on launchType, savedVersionCode and versionChanged from checkVersionUpgrade, and on
     * fromColdStart from start. The activity must be non-null, since it is dereferenced for the
     * face model at the end.
     */
    private void runStartupTasks(Activity activity) {

        // Lite mode skips the A/B cache, the remote data load, the ad interval reset and the
        // performance monitor.
        if (!ArUtils.isLiteMode(appContext)) {
            // Remote config & A/B testing
            ABTestCache.getCache();

            AnalyticsAgent2.logEventSimple("default_firebase_req");
            // The listener receives this manager so that remote-config results can be routed back
            // to it.
            HWBusinessSDK.loadRemoteData(activity, new RemoteConfigListener(this));
            HWBusinessSDK.clearIntervalTime(appContext.getString(R.string.ad_slot_selfiesave));

            PerformanceMonitorInit.init(BaseApplication.getApplication());
        }

        new CountryLocator().refreshCountry(appContext);

        // First launch timestamp
        if (AppSettings.getFirstLaunchTime(appContext) == 0) {
            // Written only while the stored value is 0, so the earliest launch time survives
            // upgrades.
            AppSettings.setFirstLaunchTime(appContext, System.currentTimeMillis());
        }

        // Launch-type specific setup
        switch (launchType) {
            // Each migration is gated on the version code from before the upgrade. A user jumping
            // several versions runs every step whose threshold is above their old code.
            case UPGRADE:
                PromptConfig.setPromptEnabled(appContext, true);
                AppSettings.setLaunchFlag(appContext, false);
                AppSettings.setExistingUser(appContext, true);
                AppSettings.setFreshInstall(appContext, false);

                if (savedVersionCode < 6602) {
                    AppSettings.setLegacyUser(appContext, true);
                }
                if (savedVersionCode < 6870) {
                    CameraConfig2.setBeautyLevel(4,
                            CameraUtils.getSmoothLevelPercent(CameraConfig2.getSmoothLevel(appContext)));
                }
                // Alphas are reset only when isBeautyValueUnchanged returns true, as well as the
                // version test.
                if (savedVersionCode < 70095 && BeautyConfigHelper.isBeautyValueUnchanged()) {
                    BeautyConfigHelper.resetAllAlphas();
                }

                AppTools.applyDeviceWorkaround(appContext, savedVersionCode);
                AppTools.renameMakeupConfig(appContext, savedVersionCode);
                ArMaterialConfig.setLastMaterialId(appContext, "");
                AppSettings.setUpgradeFlag(appContext, false);

                // Uses <= here, unlike the other checks, so a stored 6730 is included.
                if (savedVersionCode <= 6730) {
                    MaterialUtils.setMaterialVersion(appContext, 0);
                }

                if (savedVersionCode < 69130) {
                    // Both narrow-face disabled flags are set to the opposite of the current
                    // narrow-face on state.
                    boolean noNarrowFace = !CameraConfig2.isNarrowFaceOn(appContext);
                    CameraConfig2.setNarrowFaceDisabled(appContext, noNarrowFace);
                    CameraConfig2.setNarrowFaceDefaultDisabled(appContext, noNarrowFace);
                }

                if (savedVersionCode < 70254) {
                    AppSettings.setCachedString(appContext, "");
                }

                AdConfig.reset(appContext);

                // The same cache clearing runs again in the versionChanged block below, since an
                // upgrade also sets versionChanged.
                if (BeautyPrefs.hasCachedData(appContext)) {
                    BeautyPrefs.setCacheCleared(appContext, true);
                    BeautyPrefs.setCacheFlag(appContext, 31, false);
                }

                AppSettings.setInstalledAsNewUser(appContext, false);
                MaterialUtils.setNeedRefresh(appContext, true);

                if (savedVersionCode < 6760) {
                    com.renvozo.library.k.g.FileUtils.delete(new File(PathUtil.getDefaultCacheDir()), true);
                }

                if (savedVersionCode < 70194) {
                    com.renvozo.library.k.g.FileUtils.delete(new File(
                            com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils.getArRootDir(appContext)), true);
                }

                if (savedVersionCode < 71005) {
                    CameraConfig2.setUseNewDefaults(true);
                }
                if (savedVersionCode < 72005) {
                    AppSettings.setGlobalFlag(false);
                }
                break;

            // The fresh-install flag and first version code were already written in
            // checkVersionUpgrade. This branch sets the remaining new-user defaults and logs the
            // new_user event.
            case NEW_USER:
                // Initialize defaults for new users
                AppSettings.setLaunchFlag(appContext, false);
                AppSettings.setExistingUser(appContext, false);
                AppSettings.setJustUpgraded(appContext, false);
                AppSettings.setInstallTime(appContext, System.currentTimeMillis());

                BeautyPrefs.setCacheCleared(appContext, true);

                StatisticsReporter.logEvent(appContext, "new_user");
                PromptConfig.setPromptEnabled(appContext, true);
                PromptConfig.setPromptCount(appContext, 0);
                AppSettings.setInstalledAsNewUser(appContext, true);

                AppSettings.putBoolean(appContext, "IS_FILTER_TEST_NEW_USER", true);
                CameraConfig2.setFirstUse(appContext, true);

                CameraConfig2.setSmoothDefault(appContext, true);
                CameraConfig2.setUseNewDefaults(true);
                break;

            // On a normal launch, the fresh-install and just-upgraded flags set on a previous
            // launch are cleared. Those flags therefore stay true only until the next
            // unchanged-version launch.
            case NORMAL:
                AppSettings.setExistingUser(appContext, true);
                AppSettings.setFreshInstall(appContext, false);
                AppSettings.setJustUpgraded(appContext, false);
                break;
        }

        // Reset state on version change
        if (versionChanged) {
            // Runs for both new installs and upgrades. It clears the last AR material and filter
            // selections and the version flag.
            if (BeautyPrefs.hasCachedData(appContext)) {
                BeautyPrefs.setCacheCleared(appContext, true);
                BeautyPrefs.setCacheFlag(appContext, 31, false);
            }
            AppSettings.setVersionFlag(appContext, false);
            ArMaterialConfig.setLastMaterialId(appContext, "");
            NewFilterConfig.setLastFilterId("");
        }

        DeviceCompat.startTracking();

        // On a cold start, operation ads are requested only when shouldRefresh returns true. Other
        // starts request them unconditionally.
        if (fromColdStart) {
            if (OperationAdManager.shouldRefresh(appContext)) {
                OperationAdManager.getInstance().requestAds(appContext.getApplicationContext());
            }
        } else {
            OperationAdManager.getInstance().requestAds(appContext.getApplicationContext());
        }

        // Camera data preparation
        prepareCameraData(appContext);

        // Material levels load on every launch, whatever the launch type.
        MaterialLevelManager.obtainInstance(appContext).load(appContext);

        // The asset copy runs as a background task. Its exceptions are logged inside the task.
        TaskExecutor.submitFast(new TimedTask("CopyAIHDR") {
            @Override
            public void execute() {
                try {
                    CopyAssetToSdManager.startCopyTask();
                } catch (Exception e) {
                    Debug.error(e);
                }
            }
        });

        // User loyalty tracking
        trackUserLoyalty();

        // The ad manager is given the current version code as a string plus the channel from
        // AppTools.
        AdManager.getInstance().init(appContext,
                String.valueOf(com.renvozo.library.k.d.AppInfoUtils.getVersionCode()),
                AppTools.getChannel(appContext));

        // The temp directory is deleted on every launch.
        com.renvozo.library.k.g.FileUtils.delete(new File(StorageUtils.TEMP_DIR), false);

        TenDaysPushScheduler.scheduleTenDayPush(appContext, false);

        AdConfig.setCachedData(appContext, "");

        CameraConfig2.setAppLaunched(true);

        // Image segmentation configuration
        ImageSegmentExecutor.getInstance().setPaused(false);
        // The segmentation executor is reset each launch to unpaused, uninitialized and enabled
        // before the face model check below.
        ImageSegmentExecutor.getInstance().setInitialized(false);
        ImageSegmentExecutor.getInstance().setEnabled(true);

        // Track active days
        trackActiveDays(appContext);

        FacebookAgent.logEvent(appContext, "fb_app_open");

        // Passes the activity's application context, so a null activity fails here.
        initFaceModel(activity.getApplicationContext());
    }

    /**
     * Keeps a rolling 7-day launch window in preferences. For example, launches on day 0, day 2
     * and day 5 reach count 3 and report once. A launch on day 8 starts a new window with count 1.
     */
    private void trackActiveDays(Context context) {
        String recordString = AppSettings.getLaunchRecordJson(context);
        LaunchRecord record = null;
        if (TextUtils.isEmpty(recordString)) {
            record = new LaunchRecord();
            record.timestamp = System.currentTimeMillis();
            record.count = 1;
            record.reported = false;
        } else {
            // A stored string that fails to parse is treated like a missing record and restarts at
            // count 1.
            record = GsonUtils.fromJson4(recordString, LaunchRecord.class);
            if (record == null) {
                record = new LaunchRecord();
                record.timestamp = System.currentTimeMillis();
                record.count = 1;
                record.reported = false;
            } else {
                record.count++;
            }
        }

        long timeInMills = System.currentTimeMillis();
        // Seven days in milliseconds, which is 604,800,000.
        long timeInWeek = 7L * 24 * 3600 * 1000;
        // The window is measured from the record's start timestamp, not from the previous launch,
        // so the count resets once the window start is more than 7 days old.
        if (timeInMills - record.timestamp > timeInWeek) {
            record = new LaunchRecord();
            record.timestamp = timeInMills;
            record.count = 1;
            record.reported = false;
        } else if (record.count >= 3 && !record.reported) {
            AppsFlyerController.reportEvent(context, "active 3 times_7days");
            record.reported = true;
        }

        // The record is saved on every launch, including after a reset or a report.
        AppSettings.saveLaunchRecord(context, record);
    }

    /**
     * Clears all cached A/B flows and logs the success event. It is public so code outside this
     * class, such as the remote-config listener, can call it.
     */
    public void onRemoteConfigSuccess(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        Context appContext = this.appContext;
        ABTestCache.resetAllFlows();
        AnalyticsAgent2.logEventSimple("default_firebase_suc");
    }

    public boolean isVersionChanged() {
        return versionChanged;
    }

    /**
     * Preloads the 3D face model if the face data is ready. Otherwise it registers a one-shot
     * listener and then requests the Face3D model download.
     */
    private static void initFaceModel(Context context) {
        if (ImageSegmentExecutor.isFaceReady()) {
            Face3DManager.getInstance().preLoadModel();
        } else {
            ImageSegmentExecutor.getInstance().addListener(new MaterialListener() {
                @Override
                public void onItemUpdated(Object material, int state) {

                }

                @Override
                public void onItemUpdatedWithMessage(Object material, int state, String errorMsg) {
                    // The listener removes itself on states 1, 2 and 3; any other state leaves it
                    // registered. Only state 1 logs the success event and initializes the segment
                    // model.
                    switch (state) {
                        case 1:
                            AnalyticsAgent2.logEventSimple("face_model_download_suc");
                            ImageSegmentHelper.initSegmentModel(BaseApplication.getApplication());
                            ImageSegmentExecutor.getInstance().removeListener(this);
                            break;
                        case 2:
                            ImageSegmentExecutor.getInstance().removeListener(this);
                            break;
                        case 3:
                            ImageSegmentExecutor.getInstance().removeListener(this);
                        default:
                            break;
                    }
                }

                @Override
                public void onReset() {

                }
            });

            // The listener is added before the download request, so it is registered for any
            // update from this download.
            ImageSegmentExecutor.getInstance().downloadModel(SegmentModel.Face3D, "StartupInitializer");
            AnalyticsAgent2.logEventSimple("face_model_download_req");
        }
    }
}
