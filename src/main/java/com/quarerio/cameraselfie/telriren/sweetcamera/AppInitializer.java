/*
 * Static startup steps, called by the application class, set up native libraries, networking,
 * analytics, crash reporting and the hand and segment models. initNdkAndServices does the main
 * work. It loads native libraries and web view settings on the calling thread and hands camera
 * strategy, AR material, effect and model setup to a task on the fast executor. It then configures
 * the two HTTP clients, the event bus and the refresh footer. initSdks and initAsyncSdks gate
 * crash reporting, push and device reporting on the skipConsent flag and run that work on
 * background executors. Hand models are copied from source paths to target paths and kept only
 * when their MD5 matches the expected value.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import app.location.country.PushHelper;
import app.beauty.prefs.AppSettings;
import app.beauty.prefs.PromptConfig;
import app.beauty.prefs.SubscribePrefs;
import app.logging.core.DefaultLogAdapter;
import app.logging.core.LogManager;
import app.sdk.debug.tools.monitor.DebugMonitor;
import app.http.HttpClientManager;
import remote.app.RemoteApp;
import remote.app.RemoteAppOptions;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AppInfoUtil;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.telsatec.fotosweet.sweetselfieplus.beautycam.CrashReporter;
import com.elrovio.camera.ar.ArSubsManager;
import com.elrovio.camera.support.FaceDetectConfig;
import com.elrovio.materialmanager.ImageSegmentExecutor;
import com.elrovio.materialmanager.download.SegmentModel;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.AppsFlyerController;
import com.elrovio.statistics.CameraStatistics;
import com.elrovio.statistics.FirebaseTestEventOutputController;
import com.elrovio.statistics.SourceFeatureReporter;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.AppTools;
import com.elrovio.util.CopyAssetToSdManager;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.Md5Util;
import com.elrovio.util.PerfTimer;
import com.elrovio.util.RequestAuthHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.ArCoreHelper;
import com.elrovio.widget.LoadMoreFooter;
import com.renvozo.beautypluseffecttools.BPEffectCoreLibrary;
import com.renvozo.core.JNIConfig;
import com.renvozo.core.MTFilterLibrary;
import com.renvozo.core.MTRtEffectConfigJNI;
import com.renvozo.core.magicpen.MagicPenJNIConfig;
import com.renvozo.grace.http.HttpClientConfig;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.arcore.ArCoreCamera;
import com.renvozo.library.camera.statistics.event.ApmEventReporter;
import com.renvozo.library.camera.statistics.event.EventStatisticsData;
import com.renvozo.library.camera.strategy.CameraStrategy;
import com.renvozo.library.camera.util.CameraLog;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.io.FileUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelGlobalInterfaceJNI;
import com.telriren.cropper.TelriRen6Activity;
import com.telriren.filters.utils.RatingPrompter;
import com.telriren.rolling.TelriRen11Activity;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.col.util.ThreadUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class AppInitializer {

    /**
     * Starts the Human segment model download tagged with TelriRen6Activity.TAG; the background
     * task in initNdkAndServices calls it after the hand models are checked.
     */
    static void preloadSegmentModel() {
        loadHumanSegmentModel();
    }

    static void ensureSegmentModels() {
        verifySegmentModels();
    }

    public static void onSdkConsentChanged(Context context, boolean skipConsent) {
    }

    public static void onConsentApplied(Context context, boolean consentApplied) {
    }

    public static void onContextAttached(Context context) {
    }

    /**
     * With skipConsent false, the consent hooks get isLegacyMode before crash reporting is
     * scheduled; with it true, nothing is scheduled. A NullPointerException is logged instead of
     * stopping startup.
     */
    public static void initSdks(Application app, boolean skipConsent) {
        try {
            if (!skipConsent) {
                Debug.verbose("GDPR", "初始化Bugly");
                onConsentApplied(app, AppTools.isLegacyMode());
                onSdkConsentChanged(app, AppTools.isLegacyMode());
                Debug.verbose("GDPR", "初始化商业化SDK");
            }
            initCrashReportAsync(app, skipConsent);
        } catch (NullPointerException e) {
            Debug.error(e);
        }
    }

    public static void onAppReady(Application application) {
    }

    /**
     * CameraStatistics reports only when EventStatisticsData allows it, and its enabled state also
     * sets the reporter's debug mode; the reporter itself is enabled in every case.
     */
    public static void initApm(Application app) {
        CameraLog.setEnabled(AppTools.isLegacyMode());
        EventStatisticsData data = new EventStatisticsData();
        // TelriRen14Activity is left out of these events, and only TelriRen11Activity counts as
        // a camera screen.
        ApmEventReporter.init(app, data, new ApmEventReporter.ActivityFilter() {
            @Override
            public boolean isIgnoredActivity(Activity activity) {
                return activity instanceof TelriRen14Activity;
            }

            @Override
            public boolean isCameraActivity(Activity activity) {
                if (activity instanceof TelriRen11Activity) {
                    return true;
                }
                return false;
            }
        });
        CameraStatistics statistics = CameraStatistics.getInstance();
        statistics.setEnabled(data.canReport());
        ApmEventReporter.getInstance().setReporter(statistics);
        ApmEventReporter.getInstance().setDebugMode(statistics.isEnabled());
        ApmEventReporter.getInstance().setEnabled(true);
    }

    private static void initCameraStrategy(Application app) {
        // Logs the milliseconds spent initialising the strategy and clearing its cache under the
        // "devA" tag.
        PerfTimer perfTimer = PerfTimer.start();

        CameraStrategy.Options strategyConfig = new CameraStrategy.Options().setStrategyEnabled(AppTools.isLegacyMode());
        CameraStrategy.getInstance().init(app, strategyConfig);
        CameraStrategy.getInstance().clearCache();

        Debug.debug("devA", "initCameraStrategy: " + perfTimer.getElapsed());
    }

    private static void initFirebase(Application app) {
        try {
            // getInstance throws when no default instance exists; the message is kept as crash
            // user data, and an instance is then built with an application id chosen by
            // isLegacyMode.
            RemoteApp.getInstance();
        } catch (Throwable e) {
            CrashReport.putUserData(app, "RemoteAppError", e.getMessage());
            RemoteAppOptions options = new RemoteAppOptions.Builder()
                    .setApplicationId(AppTools.isLegacyMode() ? "YOUR_TEST_REMOTE_APP_ID" : "YOUR_REMOTE_APP_ID")
                    .build();
            RemoteApp.initializeApp(app, options);
        }
    }

    /**
     * 此处为依赖于Application的SDK初始化处
     */
    public static void initNdkAndServices(Application application) {
        try {
            // Errors from these native initialisations are logged, not thrown, so the rest of the
            // setup still runs.
            MTFilterLibrary.ndkInit(BaseApplication.getApplication());
            BPEffectCoreLibrary.ndkInit(BaseApplication.getApplication());
            MagicPenJNIConfig.instance().ndkInit(BaseApplication.getApplication(), "/sdcard/");
        } catch (Throwable e) {
            Debug.error(e);
        }
        //初始化统计相关
        FirebaseTestEventOutputController.Companion.init();
        //拷贝文件到sdcard
        CopyAssetToSdManager.startCopyTask();
        CommonWebView.setUseSoftLayer(DeviceUtils.isVivoSpecialModel());
        CommonWebView.setSoftId(104);
        CommonWebView.initEnvironment(application);
        CommonWebView.setIsForTest(AppTools.isLegacyMode());
        initFirebase(application);

        // Runs on the fast executor, so the caller does not wait for it; any Throwable is logged
        // only as "ndk error" and skips the remaining steps of this task.
        TaskExecutor.submitFast(new TimedTask("AppInitialTask-initSDKNoWorryGDPR") {
            @Override
            public void execute() {
                Debug.verbose("devB", "AppInitializer onAsyncInit start");
                try {
                    if (AppTools.isLegacyMode() && AppSettings.isFbAdSwitchOn() && !TextUtils.isEmpty(AppSettings.getFbAdDeviceId())) {
                        Debug.debug("AdInternalSettings", "设置了DeviceID-->" + AppSettings.getFbAdDeviceId());
                        AppSettings.getFbAdDeviceId();
                    }
                    initCameraStrategy(application);
                    ArSubsManager.getInstance().init(application);
                    //设置工作线程
                    ThreadUtils.setBackgroundExecutor(TaskExecutor.getFastExecutor());
                    //初始化滤镜
                    MTFilterLibrary.ndkInit(application);
                    // Flags the praise prompt once RatingPrompter reports that two weeks have
                    // elapsed.
                    if (RatingPrompter.getInstance().hasElapsedTwoWeeks()) {
                        PromptConfig.setNeedShowPraise(application, true);
                    }
                    //存储增强AR素材
                    ArMaterialUtils.getArRootDir(application);
                    // getArRootDir is called just before the bundled AR material is unzipped.
                    ArMaterialUtils.unzipLocalMaterial(application);

                    // These counters are reset on every process start.
                    AppSettings.setImageEditCount(application, 0);
                    AppSettings.setHasFeedbackEdit(application, false);
                    //ARkernel
                    ARKernelGlobalInterfaceJNI.setContext(application);
                    //初始化美妆
                    MTRtEffectConfigJNI.ndkInit(application);
                    MTRtEffectConfigJNI.loadLibrary();
                    FaceDetectConfig.getInstance().getParams();
                    JNIConfig.instance().ndkInit(application.getApplicationContext(), PathUtil.getBeautyDir());
                    MagicPenJNIConfig.instance().ndkInit(application.getApplicationContext(), PathUtil.getBeautyDir());
                    //如果是第一次进入调整重大，重新赋值
                    if (SubscribePrefs.getRemoldSub(application) == -1) {
                        // A stored -1 marks an unset value; the first start stores 1 for a
                        // purchased app and 0 otherwise, and later starts keep what is there.
                        SubscribePrefs.setRemoldSub(application, SubscribePrefs.isPurchaseApp() ? 1 : 0);
                    }
                    // Hand models are copied before the Human segment download begins, both within
                    // this task.
                    ensureSegmentModels();
                    preloadSegmentModel();
                    AppsFlyerController.onApplicationCreate(application);
                    // DebugMonitor is installed only when isLegacyMode is true.
                    if (AppTools.isLegacyMode()) {
                        DebugMonitor.install(application);
                    }
                } catch (Throwable e) {
                    Debug.error("devC", " ndk error ");
                }
            }
        });
        if (AppTools.isLegacyMode()) {
            LogManager.addAdapter(new DefaultLogAdapter());
        }
        //网络 https 认证初始化
        AppTools.isLegacyMode();
        // The parser copies each auth header whose key and value are both non-empty onto the
        // request builder, then puts soft_id 104 into the map.
        HttpClientManager.init(new HttpClientManager.HttpConfig()
                .setParser((builder, map) -> {
                    // 给 header 添加认证
                    Map<String, String> authMap = RequestAuthHelper.getHeadersWithAuth();
                    for (String key : authMap.keySet()) {
                        String val = authMap.get(key);
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                            builder.addHeader(key, val);
                        }
                    }
                    map.put("soft_id", 104);
                })
                .build());

        // This second client runs on the slow executor and shares HttpClientManager's connection
        // pool, so it must be set up after HttpClientManager.init.
        HttpClientConfig config = new HttpClientConfig();
        config.setExecutor(TaskExecutor.getSlowExecutor());
        config.setConnectionPool(HttpClientManager.getInstance().getConnectionPool());
        com.renvozo.grace.http.HttpClient.getInstance().init(config);
        //初始化优化平台
        com.renvozo.library.optimus.apm.ApmClient.setExecutor(TaskExecutor.getFastExecutor());
        //eventbus初始化
        try {
            // Subscribers of the default bus are run on the fast executor.
            org.greenrobot.eventbus.EventBus.builder().executorService(TaskExecutor.getFastExecutor()).installDefaultEventBus();
        } catch (org.greenrobot.eventbus.EventBusException alreadyInstalled) {
            // The default bus is installed once a process; a second app start in it keeps that one.
        }
        // Every SmartRefreshLayout that sets no footer of its own gets a LoadMoreFooter.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new LoadMoreFooter(context, null, -1));
    }


    public static void initStatistics(Application app) {
        // A null session id becomes an empty string before PageTracker gets it.
        String sessionId = AnalyticsAgent2.getSessionId();
        if (null == sessionId) {
            sessionId = "";
        }
        PageTracker.getInstance().init(app, sessionId, new SourceFeatureReporter());
        PageTracker.getInstance().setLogEnabled(AppTools.isLegacyMode());
    }

    private static void verifySegmentModels() {

        // Nothing is copied when all three hand model targets already exist.
        if (FileUtils.exists(ImageSegmentExecutor.getHandGesturePath())
                && FileUtils.exists(ImageSegmentExecutor.getHandDetectionAPath())
                && FileUtils.exists(ImageSegmentExecutor.getHandDetectionBPath())
                ) {
            return;
        }

        // Copies run in order: gesture, detection A, detection B. A failed copy stops the ones
        // after it, and since its target was deleted, the next call tries again.
        if (!copyModelIfValid(ImageSegmentExecutor.getGesturePath(), ImageSegmentExecutor.getHandGesturePath(), "26a082a35cc8795c472bfc59f9bd4bda")) {
            return;
        }

        if (!copyModelIfValid(ImageSegmentExecutor.getDetectionAPath(), ImageSegmentExecutor.getHandDetectionAPath(), "242d1663553f6f95359093a537ab6b7b")) {
            return;
        }

        if (!copyModelIfValid(ImageSegmentExecutor.getDetectionBPath(), ImageSegmentExecutor.getHandDetectionBPath(), "bb9099c3be36880d386ae7e1b83caa14")) {
            return;
        }
    }

    /**
     * Returns true without any check when the target already exists or the source is missing.
     * Returns false and deletes the target when the copy throws IOException or its MD5 differs
     * from md5; an empty md5 also counts as a mismatch.
     */
    private static boolean copyModelIfValid(String sourcePath, String targetPath, String md5) {
        if (!FileUtils.exists(targetPath) && FileUtils.exists(sourcePath)) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                // Creates the target's parent directories so the copy has a place to write.
                File f = new File(FileUtils.getParentPath(targetPath));
                if (!f.exists()) {
                    f.mkdirs();
                }


                FileUtils.copyFile(sourcePath, targetPath);
                if (TextUtils.isEmpty(md5) || !md5.equals(Md5Util.md5OfFile(new File(targetPath)))) {
                    FileUtils.deleteFile(targetPath);
                    return false;
                }
            } catch (IOException e) {
                Debug.error(e);
                FileUtils.deleteFile(targetPath);
                return false;
            }
        }

        return true;
    }

    private static void loadHumanSegmentModel() {
        ImageSegmentExecutor.getInstance().downloadModel(SegmentModel.Human, TelriRen6Activity.TAG);
    }

    /**
     * Runs on the fast executor. Push, device info, session id reporting and xCrash start only
     * with skipConsent false. The ArCore white list loads on devices not marked unsupported, and
     * pending analytics are flushed in every case with skipConsent passed on.
     */
    public static void initAsyncSdks(Application app, boolean skipConsent) {
        TaskExecutor.submitFast(new TimedTask("AppInitialTask-initSDKAsync") {
            @Override
            public void execute() {
                if (!skipConsent) {
                    PushHelper.initPush(app);
                    Debug.verbose("GDPR", "初始化推送SDK。");
                    StatisticsReporter.reportDeviceInfo(app);
                    Debug.verbose("GDPR", "初始化Firebase。");
                    AnalyticsAgent2.reportSessionId();
                    CrashReporter.INSTANCE.initXCrash(app);
                }
                if (!ArCoreHelper.isDeviceUnsupported()) {
                    ArCoreHelper.loadWhiteList();
                }
                AnalyticsAgent2.flushPending(skipConsent);
            }
        });
    }

    private static void initCrashReportAsync(Application app, boolean skipConsent) {
        // With skipConsent true, no crash reporting is set up at all.
        if (skipConsent) {
            return;
        }

        TaskExecutor.submitSlow(new TimedTask("initCrashReport") {
            @Override
            public void execute() {
                try {
                    // Both steps share one try, so an exception from initCrashReport also skips
                    // the ArCore check.
                    initCrashReport(app);
                    ArCoreCamera.checkArCoreAvailability(app, false);
                } catch (Exception e) {
                    Debug.error(e);
                }
            }
        });
    }

    private static void initCrashReport(Application app) {
        // Crashes are passed to CrashInfoCollector through the strategy callback; the debug flag
        // follows isLegacyMode.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(app);
        strategy.setCrashHandleCallback(CrashInfoCollector.getInstance());
        CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", AppTools.isLegacyMode(), strategy);
        CrashReport.putUserData(app, "country", LocationUtils.getCountryCode(app));
        CrashReport.putUserData(app, "processName", AppInfoUtil.getCurrentProcessName(app));
        CrashReport.putUserData(app, "buildModel", Build.MODEL);
        CrashReport.putUserData(app, "buildDevice", Build.DEVICE);
        CrashReport.putUserData(app, "webviewVersion", DeviceUtils.getWebViewVersion(app));
        CrashReport.putUserData(app, "isDebugBuild", "false");
        CrashReport.putUserData(app, "isTestApk", AppTools.isLegacyMode() + "");
        // -1 means no test group, so the key is left out.
        if (AbTestHelper.getAdCheckTestCode() != -1) {
            CrashReport.putUserData(app, "广告排查实验组", String.valueOf(AbTestHelper.getAdCheckTestCode()));
        }
        RemoteAppOptions options = RemoteAppOptions.fromResource(app);
        String appId = null;
        if (options != null) {
            appId = options.getApplicationId();
        }
        Integer resId = null;
        Resources resources = app.getResources();
        if (resources != null) {
            // getIdentifier returns 0 when no such string exists; "-1" is stored only when
            // getResources returned null.
            resId = resources.getIdentifier("meitu_remote_app_id", "string", app.getPackageName());
        }
        CrashReport.putUserData(app, "applicationIdResId", resId == null ? "-1" : resId.toString());
        // A missing or empty app id is stored as the text "null".
        CrashReport.putUserData(app, "applicationIdFromResource", TextUtils.isEmpty(appId) ? "null" : appId);
    }

    /**
     * Applies the same rule as the parser lambda in initNdkAndServices: only non-empty keys and
     * values become headers, then soft_id 104 goes into the map.
     */
    private static void applyHeaders(Request.Builder builder, Map map) {
        Map<String, String> authMap = RequestAuthHelper.getHeadersWithAuth();
        for (String key : authMap.keySet()) {
            String val = authMap.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                builder.addHeader(key, val);
            }
        }
        map.put("soft_id", 104);
    }
}
