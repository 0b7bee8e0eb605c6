/*
 * Holds the fixed settings an upload run needs (app key, channel, device details, network client,
 * enable and debug flags). It reads stored values, such as the last upload time and uid, through a
 * PreferenceAccessor built over this object. upload hands the config to a new MigrateDbUploader.
 * uploadFrom asks the same uploader class whether an earlier context has already finished its
 * upload.
 */
package com.zenralor.arrayone.serviceone.migrate.config;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.zenralor.arrayone.serviceone.migrate.storage.prefs.PreferenceAccessor;
import com.zenralor.arrayone.serviceone.migrate.upload.MigrateDbUploader;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.network.NetworkClient;
import com.zenralor.arrayone.serviceone.sdk.storage.KeyValueStore;

public class UploadConfig {
    /**
     * Preference key read by getLastUploadTime; a missing value reads as
     * PlatformConstants.DEFAULT_TIME, which is 0.
     */
    public static final String LAST_UPLOAD_TIME_KEY = "last_upload_data_time";

    public static final String STATIC_IMEI_KEY = "static_imei";
    public static final String STATIC_ICCID_KEY = "static_iccid";
    public static final String STATIC_ANDROID_ID_KEY = "static_android_id";
    public static final String STATIC_ADVERTISING_ID_KEY = "static_advertising_id";

    private static final String UID_KEY = "uid";

    private final Context context;
    private final String appKey;
    private final String channel;
    private final int flavor;
    private final int sdkVersion;
    private final boolean enabled;
    private final boolean debug;
    private final NetworkClient settings;
    private final String deviceId;
    private final String carrier;
    private final PreferenceAccessor preferenceStore;

    public UploadConfig(
            Context context,
            String appKey,
            String deviceId,
            String carrier,
            int sdkVersion,
            boolean enabled,
            boolean debug,
            NetworkClient settings,
            String channel,
            int flavor) {
        this.context = context;
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.carrier = carrier;
        this.sdkVersion = sdkVersion;
        this.enabled = enabled;
        this.debug = debug;
        this.settings = settings;
        this.channel = channel;
        this.flavor = flavor;
        // Assigned last, so the accessor receives this object only after every other field has
        // been set.
        this.preferenceStore = new PreferenceAccessor(this);
    }

    /**
     * Static check that needs no instance: it wraps the previous context in a KeyValueStore and
     * reports whether MigrateDbUploader recorded the upload as complete there.
     */
    public static boolean uploadFrom(TeemoContext sPrevContext) {
        final KeyValueStore preferenceHelper = new KeyValueStore(sPrevContext);
        return MigrateDbUploader.isUploadComplete(preferenceHelper);
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getChannel() {
        return channel;
    }

    public int getFlavor() {
        return flavor;
    }

    public long getLastUploadTime() {
        return preferenceStore.getLong(LAST_UPLOAD_TIME_KEY, PlatformConstants.DEFAULT_TIME);
    }

    public NetworkClient getSettings() {
        return settings;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getUid() {
        // Returns PlatformConstants.DEFAULT_VALUE, which is null, when no uid is stored.
        return preferenceStore.getString(UID_KEY, PlatformConstants.DEFAULT_VALUE);
    }

    public String getUploadUrl() {
        // The debug flag selects the test endpoint instead of the production one.
        if (debug) {
            return "http://test.stats.example/plain";
        }
        return "https://stats.example/plain";
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDevelopment() {
        // Always false, whatever the debug flag says.
        return false;
    }

    /**
     * Marked for worker threads; each call builds a new MigrateDbUploader over this config and
     * runs it.
     */
    @WorkerThread
    public void upload() {
        MigrateDbUploader dbUploader = new MigrateDbUploader(this);
        dbUploader.upload();
    }
}
