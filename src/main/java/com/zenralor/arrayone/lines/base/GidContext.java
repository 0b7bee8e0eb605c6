/*
 * Singleton that holds the GID configuration, storage manager, switch manager and privacy flags,
 * created through Builder. The constructor publishes the instance, sets log levels, creates the
 * config and the managers, copies or defaults the privacy flags and registers lifecycle callbacks.
 * It then starts an "MtGid-init" thread that runs an InitializingRunnable, calls the strategy's
 * onReady and reports the process id. Key, URL, timeout and mode getters read the inner GidConfig,
 * which takes test-map values in internal_test mode and resource values otherwise.
 * reloadTestConfig can switch to test values later.
 */
package com.zenralor.arrayone.lines.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.renvozo.library.gdprsdk.GDPRManager;
import com.zenralor.arrayone.lines.R;
import com.zenralor.arrayone.lines.base.config.ActivityCallback;
import com.zenralor.arrayone.lines.base.config.platform.StatusConfig;
import com.zenralor.arrayone.lines.base.events.DeviceIdCallback;
import com.zenralor.arrayone.lines.base.events.Lifecycle2;
import com.zenralor.arrayone.lines.base.events.Observable2;
import com.zenralor.arrayone.lines.base.events.ObserverSet;
import com.zenralor.arrayone.lines.base.events.ObserverSubject;
import com.zenralor.arrayone.lines.base.events.Timestamped;
import com.zenralor.arrayone.lines.base.wrapper.IntWrapper;
import com.zenralor.arrayone.lines.base.client.BaseClient;
import com.zenralor.arrayone.lines.base.file.FileHelper;
import com.zenralor.arrayone.lines.base.task.Initializer;
import com.zenralor.arrayone.lines.base.task.InitializingRunnable;
import com.zenralor.arrayone.lines.gid.GidRefresher;
import com.zenralor.arrayone.lines.gid.GidStrategyFactory;
import com.zenralor.arrayone.lines.util.ConfigFileReader;
import com.zenralor.arrayone.lines.util.Priority;
import com.zenralor.arrayone.lines.util.RegionConfig;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

public class GidContext implements Initializer {
	private static final String TAG = "GidContext";

	public interface ReadyListener {
		void onReady(GidContext gid);
	}

	public static class GidEventHub {
		private final ObserverSet<Lifecycle2> appPublisher = new ObserverSubject<Lifecycle2>() {};
		private final ObserverSet<DeviceIdCallback> infoPublisher = new ObserverSubject<DeviceIdCallback>() {};

		/**
		 * Subscribes this hub's lifecycle observer set to the given event source.
		 */
		public void register(Observable2<Lifecycle2> event) {
			event.subscribe(appPublisher);
		}

		public void postAppEvent(Lifecycle2 e) {
			appPublisher.add(e);
		}

		public void postInfoEvent(DeviceIdCallback infoEvent) {
			infoPublisher.add(infoEvent);
		}

		/**
		 * Builds the event only when at least one info callback is registered. The current process
		 * id is then passed as a timestamped string through the set's proxy.
		 */
		private void reportPid() {
			if (infoPublisher.size() > 0) {
				Timestamped<String> event = new Timestamped<>(String.valueOf(android.os.Process.myPid()));
				infoPublisher.getProxy().onResult(event);
			}
		}
	}

	public static class Builder {
		private Application application;
		private RegionConfig appInfo;

		/**
		 * When this stays null, the constructor fills the flags with PrivacyControl defaults.
		 */
		boolean[] privacyControls = null;
		boolean cloudEnabled = true;
		boolean startupEnabled = true;
		/**
		 * Its level becomes the logcat threshold in the constructor.
		 */
		private Priority idMode = Priority.PRIORITY_6;
		
		Map<String, String> extras;

		public Builder(Application application) {
			this.application = application;
		}

		public Builder setPrivacyControls(boolean[] privacyControls) {
			this.privacyControls = privacyControls;
			return this;
		}

		public Builder setStartupEnabled(boolean startupEnabled) {
			this.startupEnabled = startupEnabled;
			return this;
		}

		public Builder setCloudEnabled(boolean cloudEnabled) {
			this.cloudEnabled = cloudEnabled;
			return this;
		}

		public Builder setIdMode(Priority idMode) {
			this.idMode = idMode;
			return this;
		}

		public Builder setAppInfo(RegionConfig appInfo) {
			this.appInfo = appInfo;
			return this;
		}

		/**
		 * Each call replaces the static instance and starts another init thread.
		 */
		public GidContext build() {
			return new GidContext(this);
		}
	}

	/**
	 * Holds key material and refresh settings. It counts as initialized only when the app key and
	 * RSA key are both non-empty and the et version is positive.
	 */
	private class GidConfig implements Initializer {
		private String appKey;
		private boolean logEnabled = true;
		private String rsaKey;
		private short etVersion;
		private String mode = null;
		private String refreshUrl;
		private int timeOut;
		private boolean forceRefresh;
		
		@Override
		public boolean isInitialized() {
			return !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(rsaKey) && etVersion > 0;
		}

		@Override
		public void initialize() {
		    // A non-null map whose gid_mode is internal_test selects the test values. Any other
		    // mode, or a null map, reads the keys from resources and the URL from appInfo.
		    Map<String, String> testConfig = ConfigFileReader.readConfigMap();
			AnalyticsLog.debug(TAG,"testConfig size: "+(null == testConfig ? 0 : testConfig.size()));
			mode = null == testConfig ? null : testConfig.get("gid_mode");
			if (GidFiles.INTERNAL_TEST_MODE.equals(mode)) {
				appKey = testConfig.get("gid_app_key");
				rsaKey = testConfig.get("gid_rsa_key");;
				// This is parsed outside the try, so a missing or non-numeric value throws out of
				// initialize. In the try block, a bad timeout stops before the force flag is set,
				// leaving both at 0 and false.
				etVersion = Short.parseShort(testConfig.get("gid_et_version"));
				refreshUrl = testConfig.get("gid_url_gid_refresh");
				try{
					timeOut = Integer.valueOf(testConfig.get("gid_time_out"));
					forceRefresh = Boolean.valueOf(testConfig.get("gid_refresh_force"));
				}catch (Exception e){
					AnalyticsLog.error(TAG, e.toString());
				}
			} else {
				Resources resources = application.getResources();
				appKey = resources.getString(R.string.gid_app_key);
				rsaKey = resources.getString(R.string.gid_rsa_key);
				etVersion = (short) resources.getInteger(R.integer.gid_et_version);
				// Without appInfo, the refresh URL is an empty string.
				refreshUrl = appInfo != null ? appInfo.getGidUrl() : "";
			}

			// For example, app key k in mode immediate_debug logs "Start with AppKey: k in mode
			// immediate_debug". With a null mode, nothing follows the key.
			AnalyticsLog.info(TAG, "Start with AppKey: %s%s", appKey, (null != mode ? " in mode " + mode : ""));
		}
	}

	private final RegionConfig appInfo;
	/**
	 * Set by the constructor; it stays null until a Builder has built a context.
	 */
	private static GidContext instance;
	private final SwitcherManager cloudControl;
	private final ActivityCallback<Timestamped<IntWrapper>> configStore;
	private final boolean gdprConsent;
	private final com.zenralor.arrayone.lines.base.storage.StorageManager switchers;
	private Application application;
	private boolean[] privacyControls;
	private BaseClient initializer;
	private GidConfig config;
	private GidEventHub eventHub;
	
	public static GidContext getInstance() {
		return instance;
	}

	@NonNull
	public com.zenralor.arrayone.lines.base.storage.StorageManager getSwitchers() {
		return switchers;
	}

	@NonNull
	public FileHelper getCacheDir() {
		// Uses the app-private directory named by GidFiles.DIR_NAME. The file name comes from the
		// singleton's appInfo, or is empty when there is none.
		File dir = application.getDir(GidFiles.DIR_NAME, Context.MODE_PRIVATE);
		String path = getInstance().getAppInfo() != null ? getInstance().getAppInfo().getGidPrefsFile() : "";
		return new FileHelper(dir, path);
	}
	
	@Nullable
	public FileHelper getGidFile() {
		// Null when external storage is not mounted or its path cannot be read.
		String sdcardPath = GidFiles.StoragePaths.getGidFilePath();
		if (sdcardPath == null) {
			return null;
		}
		RegionConfig appInfo = GidContext.getInstance().getAppInfo();
		return new FileHelper(new File(sdcardPath), appInfo != null ? appInfo.getSharePrefsFile() : "");
	}
	
	@Nullable
	public FileHelper getLogFile() {
		String logDir = GidFiles.StoragePaths.getGidFilePath();
		if (null == logDir) {
			return null;
		}
		// The name comes from the app key; key abc gives abc.log in the external gid folder.
		// Before config.initialize runs, appKey is null and the name becomes null.log.
		String fileName = config.appKey + GidFiles.LOG_SUFFIX;
		return new FileHelper(new File(logDir), fileName);
	}
	
	@Nullable
	public FileHelper getMoFile() {
		String sd = GidFiles.StoragePaths.getGidFilePath();
		if (null == sd) {
			return null;
		}
		String fileName = config.appKey + GidFiles.MO_SUFFIX;
		return new FileHelper(new File(sd), fileName);
	}

	public String getAppKey() {
		return config.appKey;
	}
	
	/**
	 * Returns AppUtil.isMainProcess for the application, not any network state.
	 */
	public boolean isConnected() {
		return AppUtil.isMainProcess(application);
	}
	
	public String getRsaKey() {
		return config.rsaKey;
	}
	
	public short getEtVersion() {
		return config.etVersion;
	}

	public String getRefreshUrl() {
		return config.refreshUrl;
	}

	public int getTimeOut() {
		return config.timeOut;
	}

	public boolean isRefreshForced() {
		return config.forceRefresh;
	}
	
	public boolean isInternalTest() {
		return GidFiles.INTERNAL_TEST_MODE.equals(config.mode);
	}
	
	public boolean isImmediateDebug() {
		return GidFiles.IMMEDIATE_DEBUG_MODE.equals(config.mode);
	}
	
	public boolean isLogEnabled() {
		return config.logEnabled;
	}
	
	public boolean isGdprAllowed() {
		return gdprConsent;
	}

	public boolean isSwitchEnabled(Switcher switcherName) {
		// Switchers marked cloud-control-only always report false here, whatever the manager
		// holds.
		return !switcherName.isCloudControlOnly() && cloudControl.isEnabled(switcherName);
	}

	/**
	 * Indexed by enum ordinal, so the array must be at least as long as PrivacyControl.values(). A
	 * shorter array passed to the Builder makes this throw ArrayIndexOutOfBoundsException.
	 */
	public boolean isPrivacyAllowed(PrivacyControl control) {
		return privacyControls[control.ordinal()];
	}
	
	public void setPrivacy(PrivacyControl control, boolean allowed) {
		privacyControls[control.ordinal()] = allowed;
	}
	
	public void setAllPrivacy(boolean allowed) {
		Arrays.fill(privacyControls, allowed);
	}
	
	public Context getContext() {
	    return application;
    }


	@Override
	public boolean isInitialized() {
		// True only when config, storage and switcher manager all report initialized.
		return config.isInitialized() && switchers.isInitialized() && cloudControl.isInitialized();
	}
	
	/**
	 * Does nothing if no context has been built yet.
	 */
	public static void setLogEnabled(boolean enabled) {
		GidContext self = getInstance();
		if (null == self) {
			return;
		}
		self.config.logEnabled = enabled;
	}
	
	public void enableSwitchers(boolean strict, Switcher... names) {
		cloudControl.enableSwitchers(strict, names);
	}
	
	public void disableSwitchers(boolean strict, Switcher... names) {
		cloudControl.disableSwitchers(strict, names);
	}

	public ActivityCallback<Timestamped<IntWrapper>> getConfigStore() {
		return configStore;
	}

    public RegionConfig getAppInfo() {
        return appInfo;
    }

    public StatusConfig getPlatformConfig() {
        return GidRefresher.getStatusConfig();
    }

	@Override
	public void initialize() {
		// Loads the config first, then the storage manager, then the switcher manager that was
		// built on that storage.
		config.initialize();
		switchers.initialize();
		cloudControl.initialize();
	}

	private GidContext(Builder builder) {
		// Published before the other fields are set, so constructor code such as
		// StorageManager(this) that calls getInstance already sees this object.
		instance = this;
		appInfo = builder.appInfo;
		//init log
		AnalyticsLog.setLevels(builder.idMode.level, Priority.PRIORITY_7.level);
		gdprConsent = GDPRManager.a(builder.application);
		
		config = new GidConfig();
		// The log flag starts from the builder's startup flag, not from cloudEnabled.
		config.logEnabled = builder.startupEnabled;
		configStore = new ActivityTaskReporter();

		switchers = new com.zenralor.arrayone.lines.base.storage.StorageManager(this);

		application = builder.application;
		cloudControl = new SwitcherManager(switchers, builder.cloudEnabled);
		if (null != builder.privacyControls) {
			// Copied, so later setPrivacy calls leave the caller's array unchanged.
			privacyControls = Arrays.copyOf(builder.privacyControls, builder.privacyControls.length);
		} else {
			privacyControls = new boolean[PrivacyControl.values().length];
			PrivacyControl.setDefaultPrivacyControls(privacyControls);
		}

		application.registerActivityLifecycleCallbacks(LifecycleCallbacksFactory.create());

		initializer = GidStrategyFactory.createStrategy(builder.application, this);
		final Runnable setupTasks = new Runnable() {
			@Override
			public void run() {
				initializer.onReady(GidContext.this);
				getEventHub().reportPid();
			}
		};
		// Initialization runs on a new thread, so the constructor returns without waiting for
		// onReady or the pid report.
		new Thread(new InitializingRunnable(this, setupTasks), "MtGid-init").start();
	}
	
	@WorkerThread
	public GidEventHub getEventHub() {
		// Created lazily without locking on first use, which includes the init thread's setup
		// task.
		if (eventHub == null) {
			eventHub = new GidEventHub();
		}
		return eventHub;
	}
	
	public void reloadTestConfig(){
		if(config == null){
			return;
		}
		String oldMode = config.mode;
		// Once in internal_test mode, the values are never reread.
		if(GidFiles.INTERNAL_TEST_MODE.equals(oldMode)){
			return;
		}
		AnalyticsLog.debug(TAG,"tryLoadTestConfigAfterPermission====");
		Map<String, String> testConfig = ConfigFileReader.readConfigMap();
		AnalyticsLog.debug(TAG,"testConfig size: "+(null == testConfig ? 0 : testConfig.size()));
		// The mode is overwritten even when the map is null or holds another mode, so
		// immediate_debug can be entered or left here. Only an internal_test result replaces the
		// key, version and URL.
		config.mode = null == testConfig ? null : testConfig.get("gid_mode");
		if (GidFiles.INTERNAL_TEST_MODE.equals(config.mode)) {
			config.appKey = testConfig.get("gid_app_key");
			config.rsaKey = testConfig.get("gid_rsa_key");
			config.etVersion = Short.parseShort(testConfig.get("gid_et_version"));
			config.refreshUrl = testConfig.get("gid_url_gid_refresh");
			try{
				String timeoutStr = testConfig.get("gid_time_out");
				config.timeOut = Integer.valueOf(timeoutStr);
				config.forceRefresh = Boolean.valueOf(testConfig.get("gid_refresh_force"));
			}catch (Exception e){
				AnalyticsLog.error(TAG, e.toString());
			}
		}
	}
}
