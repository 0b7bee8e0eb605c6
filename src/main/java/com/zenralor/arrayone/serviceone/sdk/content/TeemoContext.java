/*
 * Holds the settings and collaborators of an analytics SDK and exposes them through one
 * process-wide context. A Builder collects handlers, providers and flags. build() constructs the
 * context, stores it in a static Provider (also handed to EventContentProvider when one exists)
 * and starts a thread that runs InitializeTask with a startup Runnable. The inner Config2 fills
 * the app key, keys and endpoints either from the extra params map in internal_test mode or from
 * Android resources. The context counts as initialized only when the config, the KeyValueStore and
 * the SwitcherManager all report so. Switches, privacy controls and sensitive-data levels are read
 * and set here, and ListenerRegistry groups lifecycle, event-store and switch listeners.
 */
package com.zenralor.arrayone.serviceone.sdk.content;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.renvozo.library.gdprsdk.GDPRManager;
import com.zenralor.arrayone.serviceone.sdk.R;
import com.zenralor.arrayone.serviceone.sdk.activity.ActivityLifecycleTracker;
import com.zenralor.arrayone.serviceone.sdk.db.EventContentProvider;
import com.zenralor.arrayone.serviceone.sdk.device.ConnectivityUtil;
import com.zenralor.arrayone.serviceone.sdk.dispatch.InitializeTask;
import com.zenralor.arrayone.serviceone.sdk.dispatch.Initializable;
import com.zenralor.arrayone.serviceone.sdk.file.FileHelper;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.BaseCallbackHolder;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.CallbackAware;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.CallbackHolder;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.Cleanable;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.LifecycleListener;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.PageEventListener;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.ResultCallback;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.info.PageInfo;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker;
import com.zenralor.arrayone.serviceone.sdk.collector.GpsConfig;
import com.zenralor.arrayone.serviceone.sdk.collector.SdkConfigStore;
import com.zenralor.arrayone.serviceone.sdk.storage.KeyValueStore;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;
import com.zenralor.arrayone.serviceone.sdk.tracking.ActivityRecorder;
import com.zenralor.arrayone.serviceone.sdk.tracking.DeviceIds;
import com.zenralor.arrayone.serviceone.sdk.tracking.NodeHandler;
import com.zenralor.arrayone.serviceone.sdk.tracking.PageEvents;
import com.zenralor.arrayone.serviceone.sdk.tracking.Ready;
import com.zenralor.arrayone.serviceone.sdk.tracking.ResultListener;
import com.zenralor.arrayone.serviceone.sdk.tracking.SettingsSource;
import com.zenralor.arrayone.serviceone.sdk.tracking.SwitcherState;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements Initializable by delegating both isInitialized and markInitialized to Config2,
 * KeyValueStore and SwitcherManager, in that order.
 */
public class TeemoContext implements Initializable {

    private static final String logTag = "TeemoContext";
    /**
     * Provider read by getInstance; volatile so a write made in build on one thread is seen by
     * readers on other threads. It stays null until build runs or EventContentProvider supplies
     * its contentRegistry.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile Provider instance = null;

    private final Context context;
    private final KeyValueStore storage;
    private final Config2 config;
    private final boolean gdprEnabled;
    /**
     * Taken from the builder's testMode flag in the constructor; the builder's own
     * reportingEnabled flag goes to the SwitcherManager constructor instead.
     */
    private final boolean reportingEnabled;
    private final NodeHandler<ResultCallback<PageInfo>> startHandler;
    private final NodeHandler<ResultCallback<PageInfo>> stopHandler;
    private final ActivityRecorder<Activity, PageInfo> activityRecorder;
    private final PageEvents logger;
    private final SettingsSource appListController;
    private final Ready locationController;
    private final SwitcherManager switchController;
    private final SwitcherState.StateFactory idProvider;
    private final SwitcherState.StateCallback extraIdProvider;
    private final ResultListener cloudProvider;
    private final DeviceIds.IdCallback networkProvider;
    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;
    private final HashMap<String, BundleHandler> bundleHandlers;
    /**
     * Null until the first read after storage is initialized; from then on isDebugMode and
     * setDebugMode keep it equal to the stored StorageKeys.DEBUG value.
     */
    private Boolean cachedDebugMode;
    private Boolean cachedTestMode;
    private ListenerRegistry listenerRegistry;
    /**
     * Indexed by PrivacyControl.ordinal(); its length is that of the builder's array, or the
     * number of PrivacyControl constants when none was given.
     */
    private boolean[] privacyControls;
    private boolean offlineMode;
    /**
     * Indexed by SensitiveData.ordinal(); each value is an index into
     * SensitiveDataControl.values().
     */
    int[] sensitiveDataLevels;
    /**
     * Process-wide flag shared by all contexts; it changes only through setExternalStorageEnabled.
     */
    private static boolean externalStorageEnabled = false;

    /**
     * Looked up by method name in callBundleHandler; whatever Bundle it returns goes straight back
     * to that caller.
     */
    public interface BundleHandler {
        Bundle handle(TeemoContext context, @NonNull String customMethod,
                      @Nullable String customArg, @Nullable Bundle extra);
    }

    /**
     * Collects constructor input; every setter returns the same Builder so calls chain, and
     * build() is the only way to get a TeemoContext because the constructor is private.
     */
    public static class Builder {
        final Context context;
        final Provider storage;
        ActivityRecorder<Activity, PageInfo> activityRecorder;
        NodeHandler<ResultCallback<PageInfo>> startHandler;
        NodeHandler<ResultCallback<PageInfo>> stopHandler;
        SwitcherState.StateFactory idProvider;
        @Nullable
        SwitcherState.StateCallback extraIdProvider;
        ResultListener cloudProvider;
        @Nullable
        DeviceIds.IdCallback networkProvider;
        boolean testMode;
        /**
         * Defaults to true and is passed to the SwitcherManager constructor, not stored on the
         * context.
         */
        boolean reportingEnabled = true;
        PageEvents logger;
        InitListener initListener;
        boolean cloudEnabled = true;
        Map<String, String> extraParams;
        /**
         * Null means the constructor fills defaults through
         * PrivacyControl.setDefaultPrivacyControls; null sensitiveDataLevels below means all
         * zeros.
         */
        boolean[] privacyControls = null;
        int[] sensitiveDataLevels = null;
        boolean offlineMode = false;

        /**
         * The Provider given here becomes the static instance in build and is attached to the new
         * context there.
         */
        public Builder(Context context, @NonNull Provider storage) {
            this.context = context;
            this.storage = storage;
        }

        public Builder setActivityRecorder(ActivityRecorder<Activity, PageInfo> activityRecorder) {
            this.activityRecorder = activityRecorder;
            return this;
        }

        public Builder setStartHandler(NodeHandler<ResultCallback<PageInfo>> startHandler) {
            this.startHandler = startHandler;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setOfflineMode(boolean offlineMode) {
            this.offlineMode = offlineMode;
            return this;
        }

        public Builder setStopHandler(NodeHandler<ResultCallback<PageInfo>> stopHandler) {
            this.stopHandler = stopHandler;
            return this;
        }

        public Builder setCloudEnabled(boolean enabled) {
            cloudEnabled = enabled;
            return this;
        }

        public Builder setIdProvider(SwitcherState.StateFactory idProvider) {
            this.idProvider = idProvider;
            return this;
        }

        public Builder setExtraIdProvider(@Nullable SwitcherState.StateCallback extraIdProvider) {
            this.extraIdProvider = extraIdProvider;
            return this;
        }

        public Builder setNetworkProvider(@Nullable DeviceIds.IdCallback networkProvider) {
            this.networkProvider = networkProvider;
            return this;
        }

        public Builder setCloudProvider(ResultListener cloudProvider) {
            this.cloudProvider = cloudProvider;
            return this;
        }

        public Builder setLogger(PageEvents logger) {
            this.logger = logger;
            return this;
        }

        public Builder setInitListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public Builder setExtraParams(Map<String, String> extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        public Builder setReportingEnabled(boolean reportingEnabled) {
            this.reportingEnabled = reportingEnabled;
            return this;
        }

        /**
         * The constructor copies this array, so later changes by the caller to the array do not
         * reach a built context.
         */
        public Builder setPrivacyControls(boolean[] privacyControls) {
            this.privacyControls = privacyControls;
            return this;
        }

        public Builder setSensitiveDataLevels(int[] sensitiveDataLevels) {
            this.sensitiveDataLevels = sensitiveDataLevels;
            return this;
        }

        public TeemoContext build() {
            return TeemoContext.build(this);
        }
    }

    private TeemoContext(Builder builder) {
        this.context = builder.context;
        // Read once at construction; isGdprEnabled returns this snapshot.
        this.gdprEnabled = GDPRManager.a(context);
        this.reportingEnabled = builder.testMode;
        this.config = new Config2(builder.extraParams);
        // Defaults to true; the static setCloudEnabled can change it later on the live context.
        this.config.enabled = builder.cloudEnabled;
        // The store receives this context before the constructor finishes, so fields assigned
        // after this line are still null while the KeyValueStore constructor runs.
        this.storage = new KeyValueStore(this);
        this.idProvider = builder.idProvider;
        this.extraIdProvider = builder.extraIdProvider;
        this.networkProvider = builder.networkProvider;
        this.activityRecorder = builder.activityRecorder;
        this.startHandler = builder.startHandler;
        this.stopHandler = builder.stopHandler;
        this.cloudProvider = builder.cloudProvider;
        this.logger = builder.logger;
        this.offlineMode = builder.offlineMode;
        // The three controllers share the one store, so they must be created after it.
        this.appListController = new SdkConfigStore(this.storage);
        this.locationController = new GpsConfig(this.storage);
        this.switchController = new SwitcherManager(this.storage, builder.reportingEnabled);
        this.activityLifecycleCallbacks = ActivityLifecycleTracker.create(this);
        this.bundleHandlers = new HashMap<>();
        // Copied with Arrays.copyOf so the builder's array and the context's array can change
        // independently.
        if (builder.privacyControls != null) {
            this.privacyControls = Arrays.copyOf(builder.privacyControls, builder.privacyControls.length);
        } else {
            this.privacyControls = new boolean[PrivacyControl.values().length];
            PrivacyControl.setDefaultPrivacyControls(this.privacyControls);
        }
        if (builder.sensitiveDataLevels != null) {
            this.sensitiveDataLevels = Arrays.copyOf(builder.sensitiveDataLevels, builder.sensitiveDataLevels.length);
        } else {
            // All zeros by default, so getSensitiveDataControl returns
            // SensitiveDataControl.values()[0] for every entry until a level is set.
            this.sensitiveDataLevels = new int[SensitiveData.values().length];
        }
    }

    /**
     * Falls back to the content provider's registry when build has not set the instance, and
     * returns null when neither exists. The static holds the Provider, and its get() supplies the
     * context.
     */
    public static TeemoContext getInstance() {
        if (instance == null && EventContentProvider.instance != null) {
            instance = EventContentProvider.instance.contentRegistry;
        }
        return instance == null ? null : instance.get();
    }

    public static boolean isExternalStorageEnabled() {
        return externalStorageEnabled;
    }

    /**
     * Does nothing when no context exists yet, so a call made before build is dropped, not kept
     * for later.
     */
    public static void setCloudEnabled(boolean enabled) {
        TeemoContext context = getInstance();
        if (context != null) {
            context.config.enabled = enabled;
        }
    }

    /**
     * The flag changes only when WRITE_EXTERNAL_STORAGE is granted. The content provider's
     * database helper is refreshed only on a real change: false to true refreshes, true to true
     * does not.
     */
    public static void setExternalStorageEnabled(Context context, boolean value) {
        if (PermissionChecker.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            boolean changed = externalStorageEnabled != value;
            externalStorageEnabled = value;
            if (changed && EventContentProvider.instance != null) {
                EventContentProvider.instance.refreshDatabaseHelper();
            }
        } else {
            Logger2.warn(logTag, "Can't Open the external data event record because of permission not get");
        }
    }

    /**
     * The static instance is set and attached before the init thread starts, so getInstance
     * already returns this context while background initialization is still running.
     */
    private static TeemoContext build(final Builder builder) {
        final TeemoContext context = new TeemoContext(builder);
        instance = builder.storage;
        instance.attach(context);
        // Shares the same Provider with the content provider, so its fallback in getInstance and
        // this static field point to the same place.
        if (EventContentProvider.instance != null) {
            EventContentProvider.instance.contentRegistry = instance;
        }

        // Remaining initialisation runs on a background thread.
        Runnable startup = new Runnable() {
            @Override
            public void run() {
                // onPrepared runs first on the init thread, before switch listeners are wired and
                // before the process is reported. That lets it register listeners that then
                // receive both.
                InitListener listener = builder.initListener;
                if (listener != null) {
                    listener.onPrepared(context);
                }
                ListenerRegistry registry = context.getListenerRegistry();
                // Hands the registry's switch-listener holder to the SwitcherManager, so switch
                // changes reach listeners added through notifyContent or register.
                context.switchController.attach(registry.contentListeners);
                // Runs last, so lifecycle components registered during onPrepared receive the
                // process start.
                registry.reportProcess();
            }
        };
        // InitializeTask gets both the context and the startup Runnable; the thread is named so it
        // can be told apart in thread dumps.
        Thread thread = new Thread(new InitializeTask(context, startup), "MtAnalytics-init");
        thread.start();
        return context;
    }

    @MainThread
    public Bundle callBundleHandler(TeemoContext context, @NonNull String customMethod,
                                    @Nullable String customArg, @Nullable Bundle extra) {
        // Returns null when no handler is registered under customMethod. The given context is
        // passed to the handler as is, not replaced by this.
        BundleHandler handler = bundleHandlers.get(customMethod);
        return handler == null ? null
                : handler.handle(context, customMethod, customArg, extra);
    }

    /**
     * Returns false without caching while storage is missing or not initialized, so a call after
     * initialization still reads the stored value; once read, the value is cached.
     */
    public boolean isDebugMode() {
        if (cachedDebugMode == null) {
            if (storage == null || !storage.isInitialized()) {
                Logger2.verbose(logTag, "storage is not ready for get debug info!");
                return false;
            }
            cachedDebugMode = storage.get(StorageKeys.DEBUG);
        }
        return cachedDebugMode;
    }

    public String getAppKey() {
        return config.appKey;
    }

    public String getAppPassword() {
        return config.appPassword;
    }

    @Nullable
    public FileHelper getAppFile() {
        // Null when no data directory is available; otherwise the file is named after the app key,
        // e.g. key abc gives abc.mo in that directory.
        String dataDir = Paths.PathUtils.getTeemoDir();
        if (dataDir == null) {
            return null;
        }
        String appFile = config.appKey + ".mo";
        return new FileHelper(new File(dataDir), appFile);
    }

    public SettingsSource getAppListController() {
        return appListController;
    }

    public String getCloudControlUrl() {
        // Empty string when no template is set; otherwise the three %s are filled in order with
        // the app key, the host app's version name from ConnectivityUtil and the SDK version
        // literal.
        if (config.cloudControlUrl == null || config.cloudControlUrl.length() == 0) {
            return "";
        }
        return String.format(config.cloudControlUrl, getAppKey(),
                ConnectivityUtil.getVersionName(context), "4.3.1");
    }

    public String getUploadUrl() {
        // Debug mode replaces the configured upload address with a fixed debug endpoint, whatever
        // Config2 loaded.
        return isDebugMode() ? "https://debug-collect.analytics.example/plain" : config.uploadUrl;
    }

    public Context getContext() {
        return context;
    }

    public Ready getLocationController() {
        return locationController;
    }

    public boolean isEnabled() {
        return config.enabled;
    }

    public boolean isImmediateDebug() {
        // config.mode is set only in Config2.markInitialized from the teemo_mode param, so this is
        // false before that call or when no params were given.
        return "immediate_debug".equals(config.mode);
    }

    public String getEmergencyControlUrl() {
        // Empty string when no template is set; otherwise the single %s is filled with the app
        // key.
        return config.emergencyControlUrl == null || config.emergencyControlUrl.length() == 0 ?
                "" : String.format(config.emergencyControlUrl, getAppKey());
    }

    public short getEtVersion() {
        return config.etVersion;
    }

    public NodeHandler<ResultCallback<PageInfo>> getStartHandler() {
        return startHandler;
    }

    public boolean isGdprEnabled() {
        return gdprEnabled;
    }

    public boolean isReportingEnabled() {
        return reportingEnabled;
    }

    public byte getAesVersion() {
        return config.abAesVersion;
    }

    public String getAbUrl() {
        return config.abUrl;
    }

    public String getAbAesKey() {
        return config.abAesKey;
    }

    public ResultListener getCloudProvider() {
        return cloudProvider;
    }

    @Nullable
    public SwitcherState.StateCallback getExtraIdProvider() {
        return extraIdProvider;
    }

    @Nullable
    public FileHelper getLogFile() {
        String dataDir = Paths.PathUtils.getTeemoDir();
        if (dataDir == null) {
            return null;
        }
        String logFile = config.appKey + ".log";
        return new FileHelper(new File(dataDir), logFile);
    }

    public String getGidRefreshUrl() {
        return config.gidRefreshUrl;
    }

    public byte getPlatformId() {
        return 7;
    }

    @Nullable
    public FileHelper getSharePrefsFile() {
        String dataDir = Paths.PathUtils.getTeemoDir();
        if (dataDir == null) {
            return null;
        }
        // A fixed name shared by all app keys, unlike getAppFile and getLogFile, which use the app
        // key.
        String file = "SharePrefs.mo";
        return new FileHelper(new File(dataDir), file);
    }

    @Nullable
    public DeviceIds.IdCallback getNetworkProvider() {
        return networkProvider;
    }

    public SwitcherState.StateFactory getIdProvider() {
        return idProvider;
    }

    /**
     * Non-static inner class so markInitialized can read the outer context's resources; every
     * field besides params, enabled and mode keeps its Java default until markInitialized runs.
     */
    private class Config2 implements Initializable {

        private final Map<String, String> params;
        private String cloudControlUrl;
        private String appKey;
        private String appPassword;
        private String rsaKey;
        private String gidRefreshUrl;
        private String abUrl;
        private String abAesKey;
        private String emergencyControlUrl;
        private byte abAesVersion;
        private String uploadUrl;
        private short etVersion;
        private boolean enabled = true;
        private String mode = null;

        Config2(Map<String, String> params) {
            this.params = params;
        }

        @Override
        public boolean isInitialized() {
            // Requires a non-empty key, password and RSA key plus a positive etVersion; the AB and
            // URL fields are not checked.
            return !TextUtils.isEmpty(appKey) &&
                    !TextUtils.isEmpty(appPassword) &&
                    !TextUtils.isEmpty(rsaKey) && etVersion > 0;
        }

        @Override
        public void markInitialized() {
            // A null params map, or one without teemo_mode, leaves mode null and takes the
            // resource branch.
            mode = params == null ? null : params.get("teemo_mode");
            if ("internal_test".equals(mode)) {
                appKey = params.get("teemo_app_key");
                appPassword = params.get("teemo_app_password");
                rsaKey = params.get("teemo_rsa_key");
                // A missing or non-numeric teemo_et_version makes Short.parseShort throw, which
                // ends markInitialized before the fields below are set.
                etVersion = Short.parseShort(params.get("teemo_et_version"));
                gidRefreshUrl = params.get("teemo_url_gid_refresh");
                uploadUrl = params.get("teemo_url_upload");
                cloudControlUrl = params.get("teemo_url_cloud_control");
                emergencyControlUrl = params.get("teemo_url_emergency_cloud_control");
                abUrl = params.get("teemo_url_ab");
                abAesKey = params.get("teemo_ab_aes_key");
                String version = params.get("teemo_ab_aes_version");
                // abAesVersion stays 0 when the version param is absent or empty.
                if (version != null && version.length() > 0) {
                    abAesVersion = Byte.parseByte(version);
                }
            } else {
                // Outside internal_test mode, keys come from the app's resources and every
                // endpoint is a fixed literal.
                Resources res = context.getResources();
                appKey = res.getString(R.string.teemo_app_key);
                appPassword = res.getString(R.string.teemo_app_password);
                rsaKey = res.getString(R.string.teemo_rsa_key);
                etVersion = (short) res.getInteger(R.integer.teemo_et_version);
                gidRefreshUrl = "https://gid.analytics.example/refresh_gid";
                uploadUrl = "https://collect.analytics.example/plain";
                cloudControlUrl = "https://collect.analytics.example/control?app_key=%s&app_version=%s&sdk_version=%s";
                emergencyControlUrl = "https://collect.analytics.example/urgent_control?app_key=%s";
                abUrl = "https://ab.analytics.example/ab_allot";
                // The AB key and version are optional. If the key lookup throws, neither is set;
                // if only the version lookup throws, the key is set and the version stays 0.
                try {
                    abAesKey = res.getString(R.string.teemo_ab_aes_key);
                    abAesVersion = (byte) res.getInteger(R.integer.teemo_ab_aes_version);
                } catch (Exception e) {
                    //ignore if not exist ab aes key version
                }
            }
            // The mode suffix is added only when mode is non-null.
            Logger2.info(logTag, "Start with AppKey: %s%s", appKey,
                    mode == null ? "" : " in mode " + mode);
        }
    }

    /**
     * Same lazy cache pattern as isDebugMode, reading the same StorageKeys.DEBUG entry. It uses
     * its own cache field, which setDebugMode does not update.
     */
    public boolean isInternalTestStored() {
        if (cachedTestMode == null) {
            if (storage == null || !storage.isInitialized()) {
                return false;
            }
            cachedTestMode = storage.get(StorageKeys.DEBUG);
        }
        return cachedTestMode;
    }

    public boolean isInternalTest() {
        return "internal_test".equals(config.mode);
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public String getRsaKey() {
        return config.rsaKey;
    }

    public boolean isPreviewMode() {
        return false;
    }

    @NonNull
    public KeyValueStore getStorage() {
        return storage;
    }

    @NonNull
    public FileHelper getTeemoPrefsFile() {
        // Lives in the app-private directory from Context.getDir, so unlike the other file getters
        // it never returns null.
        File dir = context.getDir(Paths.NAME, Context.MODE_PRIVATE);
        return new FileHelper(dir, "TeemoPrefs.mo");
    }

    @WorkerThread
    public ListenerRegistry getListenerRegistry() {
        // Created on first call; build's startup Runnable calls this on the init thread.
        if (listenerRegistry == null) {
            listenerRegistry = new ListenerRegistry();
        }
        return listenerRegistry;
    }

    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return activityLifecycleCallbacks;
    }

    public PageEvents getLogger() {
        return logger;
    }

    public NodeHandler<ResultCallback<PageInfo>> getStopHandler() {
        return stopHandler;
    }

    public ActivityRecorder<Activity, PageInfo> getActivityRecorder() {
        return activityRecorder;
    }

    @Override
    public boolean isInitialized() {
        return config.isInitialized() && storage.isInitialized() && switchController.isInitialized();
    }

    @Override
    public void markInitialized() {
        // The order matters for isInitialized below: config must load the app key before storage
        // and switches are marked ready.
        config.markInitialized();
        storage.markInitialized();
        switchController.markInitialized();
    }

    public void setLocalSwitchers(boolean state, Switcher... switchers) {
        // The state and switchers go to the SwitcherManager's scheduleDisable.
        switchController.scheduleDisable(state, switchers);
    }

    public void setCloudSwitchers(boolean state, Switcher... switchers) {
        switchController.updateSwitchers(state, switchers);
    }

    /**
     * Cloud-control-only switchers are answered by their own controller: APP_LIST by the app list
     * settings and LOCATION by the location controller. Any other cloud-only switcher is false,
     * and every other switcher goes to the SwitcherManager.
     */
    public boolean isSwitcherEnabled(Switcher switcher) {
        return switcher.isCloudControlOnly() ? switcher == Switcher.APP_LIST ?
                getAppListController().isEnabled() : switcher == Switcher.LOCATION ? getLocationController().isReady() : false : this.switchController.isEnabled(switcher);
    }

    public void setDebugMode(boolean v) {
        // Ignored before storage is initialized; otherwise the cache and storage are updated
        // together, so isDebugMode agrees with the stored value.
        if (this.storage != null && this.storage.isInitialized()) {
            this.cachedDebugMode = v;
            this.storage.put(StorageKeys.DEBUG, v);
        } else {
            Logger2.debug(logTag, "You can't change the debug state now!");
        }
    }

    public boolean isPrivacyControlEnabled(PrivacyControl p) {
        // Indexed by ordinal, so a builder array shorter than the PrivacyControl enum throws
        // ArrayIndexOutOfBoundsException for the missing constants.
        return privacyControls[p.ordinal()];
    }

    public void setPrivacyControl(PrivacyControl p, boolean enabled) {
        privacyControls[p.ordinal()] = enabled;
    }

    public void setAllPrivacyControls(boolean enabled) {
        // Overwrites every entry, including any defaults set in the constructor.
        Arrays.fill(privacyControls, enabled);
    }

    public SensitiveDataControl getSensitiveDataControl(SensitiveData s) {
        // Two lookups: e.g. a stored level 2 at this SensitiveData's ordinal returns
        // SensitiveDataControl.values()[2], and a level outside that range throws
        // ArrayIndexOutOfBoundsException.
        return SensitiveDataControl.values()[sensitiveDataLevels[s.ordinal()]];
    }

    /**
     * Four listener holders, each an anonymous BaseCallbackHolder. build's startup step passes
     * contentListeners to the SwitcherManager and reports the process to eventListeners.
     */
    public static class ListenerRegistry {
        private final CallbackHolder<LifecycleListener> startListeners = new BaseCallbackHolder<LifecycleListener>() {

        };
        private final CallbackHolder<PageEventListener> stopListeners = new BaseCallbackHolder<PageEventListener>() {

        };
        private final CallbackHolder<LifecycleListener> eventListeners =
                new BaseCallbackHolder<LifecycleListener>() {

                };
        private final CallbackHolder<SwitcherManager.Listener> contentListeners =
                new BaseCallbackHolder<SwitcherManager.Listener>() {

                };

        public void attachStartListener(CallbackAware<LifecycleListener> listener) {
            listener.attach(startListeners);
        }

        public void attachStopListener(CallbackAware<PageEventListener> listener) {
            // A null listener is skipped here, while attachStartListener calls attach on it
            // directly.
            if (listener != null) {
                listener.attach(stopListeners);
            }
        }

        public void notifyStart(LifecycleListener listener) {
            startListeners.add(listener);
        }

        public void notifyStop(PageEventListener listener) {
            stopListeners.add(listener);
        }

        public void notifyEvent(Cleanable listener) {
            eventListeners.add(listener);
        }

        public void notifyContent(SwitcherManager.Listener listener) {
            contentListeners.add(listener);
        }

        /**
         * A lifecycle component: it gets the process start (pid) and the later lifecycle steps.
         * Registering the same object twice keeps one entry.
         */
        public void register(LifecycleListener listener) {
            eventListeners.add(listener);
        }

        /** A listener told when events are stored. */
        public void register(PageEventListener listener) {
            stopListeners.add(listener);
        }

        /** A listener of switch changes. */
        public void register(SwitcherManager.Listener listener) {
            contentListeners.add(listener);
        }

        /** The lifecycle components registered so far, as one fan-out object. */
        public LifecycleListener lifecycle() {
            return eventListeners.get();
        }

        private void reportProcess() {
            // The current process id is sent, as a string, only when at least one lifecycle
            // component is registered.
            if (eventListeners.size() > 0) {
                ResultCallback<String> result = new ResultCallback<>(
                        String.valueOf(android.os.Process.myPid()));
                // The fan-out from get() receives onProcessStart before onTrigger.
                eventListeners.get().onProcessStart(result);
                eventListeners.get().onTrigger();
            }
        }
    }

    /**
     * Called once, on the init thread, before listeners are wired, and only when set on the
     * Builder.
     */
    public interface InitListener {
        void onPrepared(TeemoContext context);
    }

    @MainThread
    public void registerBundleHandler(String customMethod, BundleHandler handler) {
        // A second registration under the same method name replaces the first handler.
        bundleHandlers.put(customMethod, handler);
    }

}
