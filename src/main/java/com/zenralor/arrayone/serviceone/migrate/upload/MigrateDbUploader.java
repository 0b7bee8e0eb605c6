/*
 * Sends the contents of a legacy AnalyticsSdk.db database once and then deletes it. upload() first
 * opens the database only if it exists and t_session has rows. It then checks permission, config
 * and network, and loads one session batch. uploadData serializes the batch to Avro, packs it with
 * PacketBuilder and posts it. A "T" body sets the completion flag and any other body adds to an
 * error count, both kept in KeyValueStore preferences. The database is deleted after success or
 * once the error limit is reached.
 */
package com.zenralor.arrayone.serviceone.migrate.upload;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenralor.arrayone.serviceone.migrate.config.UploadConfig;
import com.zenralor.arrayone.serviceone.migrate.internal.security.PacketBuilder;
import com.zenralor.arrayone.serviceone.migrate.internal.storage.database.AnalyticsDatabaseHelper;
import com.zenralor.arrayone.serviceone.migrate.model.UploadPayload;
import com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.network.NetworkClient;
import com.zenralor.arrayone.serviceone.sdk.storage.KeyValueStore;
import com.zenralor.arrayone.serviceone.sdk.device.DeviceInfo;

import java.io.IOException;

/**
 * 老版本的数据库的 uploader
 */
public class MigrateDbUploader {

    public static final String TAG = "MigrateDBUploader";

    /**
     * Counts non-"T" replies: counts 1 and 2 keep the flag false, and count 3 sets it and lets the
     * database be deleted.
     */
    private static final int  MAX_ERROR_COUNT = 3;
    private static final String ERROR_COUNT_KEY = "OldDbUploadErrorCount";
    /**
     * Read by isUploadComplete; set to true on success, when the database is missing or empty, or
     * when the error limit is reached.
     */
    private static final String COMPLETE_KEY    = "OldDbUploadComplete";

    private UploadConfig config;

    public MigrateDbUploader(UploadConfig config) {
        this.config = config;
    }

    /**
     * Returns an open helper only when the file exists and t_session has at least one row; an
     * empty database is closed and deleted here, and a missing one also yields null.
     */
    private AnalyticsDatabaseHelper openOldDatabase() {
        Context context = config.getContext();

        if (context.getDatabasePath("AnalyticsSdk.db").exists()) {
            AnalyticsDatabaseHelper databaseHelper = new AnalyticsDatabaseHelper(context);
            // 不存在要上传的数据则直接删除数据库返回
            long count = DatabaseUtils.queryNumEntries(databaseHelper.getReadableDatabase(), "t_session");
            if (count <= 0) {
                databaseHelper.close();
                context.deleteDatabase("AnalyticsSdk.db");
                return null;
            }
            return databaseHelper;
        }
        return null;
    }

    private KeyValueStore newPrefsHolder() {
        TeemoContext analyticsContext = TeemoContext.getInstance();

        KeyValueStore keyValueStore = new KeyValueStore(analyticsContext);
        return keyValueStore;
    }

    /**
     * A null helper means there is nothing to send, so completion is recorded; a null payload
     * returns without changing the flag or the count, which leaves the database for a later call.
     */
    public void upload() {
        AnalyticsDatabaseHelper oldDatabaseHelper = openOldDatabase();

        if (oldDatabaseHelper == null) {
            // 不存在要上传的数据库
            log("Don't upload old data, db is null.");
            markComplete(newPrefsHolder());
            return;
        }
        UploadPayload uploadPayload = buildPayload(oldDatabaseHelper);
        if (uploadPayload == null) {
            log("Build DataEntity is null");
            return;
        }
        log("Upload start");
        uploadData(uploadPayload,oldDatabaseHelper);
        log("Upload end");
    }

    /**
     * 递增错误次数
     * @return 是否超过了最大的上传错误次数
     */
    private boolean incrementErrorCount(KeyValueStore prefs) {
        // Adds one to the stored count. For example, a stored 2 becomes 3 and reaches
        // MAX_ERROR_COUNT, so the flag is set and true is returned; a stored 0 becomes 1, the flag
        // is reset and false is returned.
        SharedPreferences preferences = prefs.getPreferences();
        int errorCount = preferences.getInt(ERROR_COUNT_KEY, 0) + 1;
        SharedPreferences.Editor edit = preferences.edit();
        boolean success = true;
        if (errorCount >= MAX_ERROR_COUNT) {
            edit.putInt(ERROR_COUNT_KEY, errorCount);
            edit.putBoolean(COMPLETE_KEY, true);// 不再上传
            success = true;
        } else {
            edit.putInt(ERROR_COUNT_KEY, errorCount);
            edit.putBoolean(COMPLETE_KEY, false);
            success = false;
        }
        edit.apply();
        return success;
    }

    /**
     * Returns null without reading the database when the INTERNET permission is missing, the
     * config is disabled, or no network is connected; synchronized, so calls on one uploader load
     * batches one at a time.
     */
    private synchronized UploadPayload buildPayload(AnalyticsDatabaseHelper databaseHelper) {
        if (!PermissionChecker.hasPermission(config.getContext(), Manifest.permission.INTERNET)) {
            return null;
        }
        if (!config.isEnabled()) {
            return null;
        }
        if (!DeviceInfo.NetworkUtil.isNetworkConnectedTracked(config.getContext())) {
            return null;
        }

        UploadPayload uploadPayload = databaseHelper.loadSessionBatch(config);
        return uploadPayload;
    }

    private void markComplete(KeyValueStore prefs) {
        SharedPreferences preferences = prefs.getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(COMPLETE_KEY, true);// 标记完成上传
        edit.apply();
    }

    /**
     * Each early return, and a call missing any of the four identifiers, leaves the flag, the
     * count and the database unchanged.
     */
    private void uploadData(@NonNull UploadPayload uploadPayload,AnalyticsDatabaseHelper oldDatabase) {
        UploadConfig config = this.config;

        TeemoContext analyticsContext = TeemoContext.getInstance();
        if (analyticsContext == null) {
            return;
        }
        String appKey     = config.getAppKey();
        String deviceId   = config.getDeviceId();
        // Narrowing to short wraps large values; for example, 65536 becomes 0 and fails the check
        // below.
        short  sdkVersion = (short) config.getSdkVersion();
        String carrier    = config.getCarrier();
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(deviceId)
                && !TextUtils.isEmpty(carrier) && sdkVersion != 0) {
            byte[] avroBytes;
            try {
                avroBytes = uploadPayload.toAvroBytes();
            } catch (IOException e) {
                log("Failed to process avro data.");
                avroBytes = null;
            }
            if (avroBytes == null) {
                log("Failed to process avro data.");
                return;
            }

            // A null result stops the upload before anything is posted.
            byte[] packedData = PacketBuilder.encode(appKey, deviceId, carrier, sdkVersion, 9, avroBytes);
            if (packedData == null) {
                log("Failed to process final data.");
                return;
            }


            String uploadUrl = config.getUploadUrl();
            NetworkClient settings = config.getSettings();
            if (settings == null) {
                log("The networkClient is null please init the param");
                return;
            }
            NetworkClient.HttpResponse response = settings.post(uploadUrl, packedData);
            int responseCode = response.getCode();
            // Only a 200 reply with a body is acted on; other codes change nothing and leave the
            // database in place.
            if (responseCode == 200) {
                byte[] httpData = response.getBody();
                if (httpData == null) {
                    log("Post: http response data is null. code:" + responseCode);
                    return;
                }
                String body = new String(httpData);
                log("Post: http response code:" + responseCode + " result:" + body);


                KeyValueStore helper = newPrefsHolder();
                boolean uploadSuccess;
                if (TextUtils.equals("T", body)) {
                    uploadSuccess = true;
                    markComplete(helper);
                } else {
                    uploadSuccess = incrementErrorCount(helper);
                }
                // True after a "T" body or when the error limit was just reached; the helper is
                // closed before the file is deleted.
                if (uploadSuccess) {
                    // 上传成功或者超过了最大的上传错误次数
                    // 删除数据库
                    oldDatabase.close();

                    Context context = analyticsContext.getContext();
                    if (context.deleteDatabase("AnalyticsSdk.db")) {
                        log("Delete database:AnalyticsSdk.db");
                    }
                }

            }
        }


    }

    public static boolean isUploadComplete(KeyValueStore prefs) {
        // Defaults to false when the flag was never written.
        return prefs.getPreferences().getBoolean(COMPLETE_KEY, false);
    }

    private static void log(String message) {
        Logger2.info(TAG, message);
    }
}
