/*
 * Application subclass that sets up each process of the app. When the class loads it tries to load
 * two shared C++ runtime libraries. In attachBaseContext it gives WebView a per-process data
 * directory, and below Lollipop it installs MultiDex, first restarting the main screen when the
 * stored install time no longer matches the package's lastUpdateTime. onCreate returns early when
 * required splits are missing; otherwise the heavy SDK, statistics and material setup runs only
 * when the process name equals the main package name, with one of two SDK init paths chosen by
 * whether the location is in Europe. The process name is looked up once and cached for all later
 * checks, and the instance is published through a static field for getAppContext.
 */
package com.telsatec.fotosweet.sweetselfieplus;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.telsatec.fotosweet.sweetselfieplus.photos.OneSweet1Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.ActivityTracker;
import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.CrashHandler;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AppInfoUtil;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ShakeDetector;
import com.elrovio.beautyfilter.NewBeautyFilterManager;
import com.elrovio.camera.EngineHolder;
import com.elrovio.camera.HomeOptimizeTimer;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.CameraStatistics;
import com.elrovio.statistics.PageDurationTracker;
import com.elrovio.util.AppTools;
import com.elrovio.util.DeviceTier;
import com.elrovio.util.MissingSplitsHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.ArUtils;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.renvozo.crash.fingerprint.FingerprintHelper;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.camera.statistics.event.ApmEventReporter;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.mtaibeautysdk.data.CacheStore;
import com.renvozo.secret.MtSecret;
import com.telriren.transition.pro.GmsManager;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look.LookMaterialRepository;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterialRepository;
import com.fentelio.camera.ads.open_ads.AppOpenManager;
import com.fentelio.camera.utils.PreferUtils;

import app.beauty.prefs.AppSettings;
import app.location.country.PushHelper;
import com.renvozo.global.billing.util.AppContext;
import sdk.loader.NativeLoader;

public class FotoTelriRenApp extends BaseApplication {
    /**
     * Fallback for a missing stored install time; getLastUpdateTime also returns 0 on failure, so
     * a missing key and an unreadable package compare as equal.
     */
    private static final long DEFAULT_TIME = 0l;
    /**
     * Filled lazily by getProcessName; an empty lookup result is not kept, so the lookup is tried
     * again on the next call.
     */
    private String cachedProcessName;
    static {

        // Runs once when the class is loaded, so the C++ runtimes are loaded before
        // attachBaseContext or any other instance method runs.
        loadNativeLibraries();
    }

    public static final String PREFS_NAME = "save_config";
    public static final String LAST_INSTALL_TIME_KEY = "KEY_LAST_INSTALL_TIME";
    /**
     * Holds a full process name, not just a suffix: isLoadDexProcess uses TextUtils.equals, so
     * only a process with exactly this name matches.
     */
    private static final String DEX_LOADER_PROCESS_SUFFIX = "com.quarerio.cameraselfie.telriren.sweetcamera:LoadDexs";
    /**
     * Static so the suffix is set at most once per process; WebView accepts a data directory
     * suffix only before it is first used in that process.
     */
    public static boolean dataDirectorySuffixSet = false;
    /**
     * Assigned in onCreate, so getAppContext returns null before that, and also in processes where
     * onCreate returns early through shouldSkipStartup.
     */
    private static FotoTelriRenApp context;

    /**
     * Created only by startOpenAds, and only when open ads are enabled; otherwise it stays null.
     */
    AppOpenManager appOpenManager;
    /**
     * On Android P and later each process gets its own WebView data directory, since processes may
     * not share one; below P nothing happens and the flag stays false. The suffix is the process
     * name with dots and colons turned into underscores, so a name ending in ':LoadDexs' gives a
     * suffix ending in '_LoadDexs'. If no name is found, the PID in hex is used, e.g. 12345
     * becomes '3039'.
     */
    private void initWebViewDataDirectory(Context context) {
        try {
            if (dataDirectorySuffixSet) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getProcessName(context);
                if (TextUtils.isEmpty(processName)) {
                    processName = Integer.toHexString(android.os.Process.myPid());
                }
                processName = processName.replace(".", "_");
                processName = processName.replace(":", "_");
                WebView.setDataDirectorySuffix(processName);
                dataDirectorySuffixSet = true;
            }
        } catch (Throwable throwable) {
            // Any failure, including the IllegalStateException WebView throws once it is already
            // in use, is only logged so startup goes on.
            Debug.error(throwable);
        }
    }

    private static final String GDPR_INIT_TASK_NAME = "GDPRUtils_init";

    /**
     * Reads lastUpdateTime of this app's own package (the name comes from getPackageName, not from
     * the passed context) and returns 0 if the package is not found.
     */
    private long getLastUpdateTime(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private String getProcessName(Context context) {
        if (TextUtils.isEmpty(cachedProcessName)) {
            cachedProcessName = AppInfoUtil.getCurrentProcessName(context);
        }
        return cachedProcessName;
    }

    /**
     * True when the stored time differs from the current lastUpdateTime, e.g. stored 0 against a
     * real time after a fresh install, or an older time after an update. MODE_MULTI_PROCESS lets
     * values written by other processes be read here.
     */
    private boolean isInstallTimeChanged(Context context) {
        long currentInstallTime = getLastUpdateTime(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, MODE_MULTI_PROCESS);
        long installTime = sharedPreferences.getLong(LAST_INSTALL_TIME_KEY, DEFAULT_TIME);
        return installTime != currentInstallTime;
    }

    /**
     * Starts OneSweet1Activity in a new task and then ends the whole process with System.exit(0),
     * so nothing after this call in attachBaseContext runs, MultiDex.install included.
     */
    private void relaunchMainActivity(Context context) {
        Intent restartIntent = new Intent();
        restartIntent.setComponent(
                new ComponentName("com.quarerio.cameraselfie.telriren.sweetcamera",
                        OneSweet1Activity.class.getName()));
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(restartIntent);
        System.exit(0);
    }

    /**
     * Stores the current lastUpdateTime so isInstallTimeChanged then returns false; commit writes
     * synchronously, so the value is saved before the method returns.
     */
    @SuppressLint("ApplySharedPref")
    public void saveInstallTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, MODE_MULTI_PROCESS);
        sharedPreferences.edit()
                .putLong(LAST_INSTALL_TIME_KEY, getLastUpdateTime(context))
                .commit();
    }

    @Override
    protected void attachBaseContext(Context base) {
        FingerprintHelper.install(base);
        super.attachBaseContext(base);
        // The timer is reset in the earliest application callback, and this step's cost is
        // recorded straight after.
        HomeOptimizeTimer.getInstance().reset();
        HomeOptimizeTimer.getInstance().recordCost("attachBaseContext");
        Debug.verbose("App attachBaseContext ");
        // Has to run this early, before anything in the process can create a WebView.
        initWebViewDataDirectory(base);
        // Manual MultiDex install is needed only below Lollipop; the dex-loading process is left
        // out, so it neither relaunches the main screen nor installs MultiDex here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                && !isLoadDexProcess(base)) {
            if (isInstallTimeChanged(base)) {
                relaunchMainActivity(base);
            }

            MultiDex.install(this);
        }
    }

    public boolean isLoadDexProcess(Context base) {
        String processName = getProcessName(base);
        return TextUtils.equals(processName, DEX_LOADER_PROCESS_SUFFIX);
    }

    @Override
    public void onCreate() {
        // Returns before super.onCreate when splits are missing, so none of the setup below
        // happens, not even setting the static context.
        if (shouldSkipStartup()) {
            return;
        }
        super.onCreate();
        context = this;
        String processName = getProcessName(this);
        // This block runs only in the main process, whose name equals the package name; other
        // processes go straight on to the StrictMode and NativeLoader steps.
        if (TextUtils.equals(processName, "com.quarerio.cameraselfie.telriren.sweetcamera")) {
            AppTools.installHandlerCallback();
            AppInitializer.initApm(this);
            EngineHolder.init();
            // Runs on a background executor, so it can finish after onCreate returns. The APM
            // debug flag follows the statistics setting only outside Europe and is forced off in
            // Europe.
            TaskExecutor.submitFast(new TimedTask(GDPR_INIT_TASK_NAME) {
                @Override
                public void execute() {
                    PageDurationTracker.getInstance().markStart();
                    ArUtils.preload(getApplication());
                    if (!ArUtils.isEuropeLocation(getApplication())) {
                        AppInitializer.onContextAttached(getApplication());
                        ApmEventReporter.getInstance()
                                .setDebugMode(CameraStatistics.getInstance().isEnabled());
                    } else {
                        ApmEventReporter.getInstance()
                                .setDebugMode(false);
                    }
                    CacheStore.init(getApplication());
                }
            });
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        // Runs in every process that got past shouldSkipStartup; from the next check on, only the
        // main process continues.
        NativeLoader.setContext(this);

        if (!TextUtils.equals(getProcessName(this), "com.quarerio.cameraselfie.telriren.sweetcamera")) {
            return;
        }

        DeviceTier.init();
        onReservedInit();
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        // Shake detection is registered only in test mode and only outside Europe.
        if (AppTools.isTestMode() && !ArUtils.isEuropeLocation(this)) {
            ShakeDetector.getInstance(this).register();
        }

        MtSecret.loadMtSecretLibrary(getApplication());

        AppInitializer.onAppReady(getApplication());
        AppInitializer.initStatistics(getApplication());
        PushHelper.initSmallIcon(AppContext.getContext());
        AnalyticsAgent2.initAbTesting();

        AppInitializer.initNdkAndServices(this);

        // SDK setup depends on location. Outside Europe both init calls get false. In Europe
        // initSdks gets true, and initAsyncSdks runs (with true) only when no location is known or
        // a consent prompt is needed.
        if (!ArUtils.isEuropeLocation(this)) {

            AppInitializer.initSdks(this, false);
            AppInitializer.initAsyncSdks(this, false);
            Debug.verbose("GDPR", "定位为非欧洲。");
        } else {
            if (!ArUtils.hasLocationInfo(this) || ArUtils.needsConsentPrompt(this)) {

                AppInitializer.initAsyncSdks(this, true);
            }

            AppInitializer.initSdks(this, true);
            Debug.verbose("GDPR", "定位为欧洲。");
        }

        AppSettings.resetCameraAdOptType(this);
        registerActivityLifecycleCallbacks(CrashHandler.getInstance());

        DeviceTier.init();
        // The finalizer watchdog is stopped only up to API 25 (N_MR1).
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            AppTools.stopFinalizerWatchdogDaemon();
        }

        // Filters, local look and makeup materials, billing setup and purchase restore run on
        // every start of the main process.
        NewBeautyFilterManager.Companion.getInstance().initFilterManager();
        LookMaterialRepository.INSTANCE.insertLocalData();
        MakeupMaterialRepository.INSTANCE.insertLocalData();
        GmsManager.Companion.getInstance().init();
        GmsManager.Companion.getInstance().restorePurchases(this);

    }

    /**
     * Below Lollipop only the main process checks, through MissingSplitsHelper, whether splits are
     * missing and a handling screen was launched. From Lollipop on, the Play Core missing-splits
     * manager disables the app when required splits are absent, and its result is returned for
     * every process.
     */
    private boolean shouldSkipStartup() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            String processName = getProcessName(this);
            return TextUtils.equals(processName, "com.quarerio.cameraselfie.telriren.sweetcamera") && MissingSplitsHelper.launchMissingSplitsIfRequired(this);
        }
        return MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits();
    }

    /**
     * Delegates to ActivityTracker; the tracker gets lifecycle callbacks only in the main process,
     * because onCreate registers it only there.
     */
    public void refreshSessionState() {
        ActivityTracker.getInstance().finishAllActivities();
    }

    /**
     * Each library is tried on its own, so a failure on gnustl_shared does not stop the c++_shared
     * attempt; errors are only printed.
     */
    private static void loadNativeLibraries() {
        try {
            System.loadLibrary("gnustl_shared");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            System.loadLibrary("c++_shared");
        } catch (Throwable th) {
            Debug.debug("BeautyPlusApplication", "c++_shared load fail");
            th.printStackTrace();
        }
    }

    /**
     * Calls getDefaultUserAgent only for its side effect and drops the result; exceptions are only
     * logged.
     */
    private void initWebViewUserAgent() {
        try {
            WebSettings.getDefaultUserAgent(this);
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    private void onReservedInit() {

    }

    /**
     * Creates the AppOpenManager only above API 19 and when PreferUtils reports open ads as
     * enabled; on an exception it is printed and appOpenManager keeps its earlier value.
     */
    public void startOpenAds()
    {
        try{
            if (Build.VERSION.SDK_INT > 19) {
                if(PreferUtils.isOpenAds(this))
                    appOpenManager = new AppOpenManager(this);}
        }catch (Exception r) {
            r.printStackTrace();
        }

    }

    public static FotoTelriRenApp getAppContext() {
        return context;
    }
}
