/*
 * A ContentProvider under the authority "<package>.analytics.zipper" that serves two paths. A
 * query on pack_data returns a one-row cursor holding the Base64 text of a JSON object. That
 * object gathers device identifiers, app and RSA keys, the device ID, the switch state, stored
 * operate data and the test and debug flags. An update on debug_switch sets TeemoContext's debug
 * mode from a boolean in the ContentValues. Both operations first check the caller's permission
 * and then wait for the environment to be ready; insert and delete always throw.
 */
package com.zenralor.arrayone.serviceone.onezipper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenralor.arrayone.serviceone.Teemo;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.db.EventStore;
import com.zenralor.arrayone.serviceone.sdk.device.DeviceInfo;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.storage.KeyValueStore;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Teemo ContentProvider that hands out packed data and switches the debug state.
 */

public class OneSweetProvider extends ContentProvider {

    /**
     * Also used by PackDataCursor as its only column name.
     */
    static final String PACK_DATA_PATH = "pack_data";
    static final String DEBUG_SWITCH_PATH = "debug_switch";
    /**
     * Keys used for the packed JSON fields, and, for KEY_PLACEHOLDER_12, the ContentValues key
     * that update reads.
     */
    static final String KEY_PLACEHOLDER_1 = "";
    static final String KEY_PLACEHOLDER_2 = "";
    static final String KEY_PLACEHOLDER_3 = "";
    static final String KEY_PLACEHOLDER_4 = "";
    static final String KEY_PLACEHOLDER_5 = "";
    static final String KEY_PLACEHOLDER_6 = "";
    static final String KEY_PLACEHOLDER_7 = "";
    static final String KEY_PLACEHOLDER_8 = "";
    static final String KEY_PLACEHOLDER_9 = "";
    static final String KEY_PLACEHOLDER_10 = "";
    static final String KEY_PLACEHOLDER_11 = "";
    static final String KEY_PLACEHOLDER_12 = "";

    private static final String TAG = OneSweetProvider.class.getSimpleName();
    private static final String AUTHORITY_SUFFIX = ".analytics.zipper";
    /**
     * Off the main thread, readiness is polled for up to 6 sleeps of 500 ms, about 3 seconds at
     * most.
     */
    private static final int MAX_ENV_RETRIES = 6;
    private static final int ENV_RETRY_DELAY_MS = 500;

    private static final int CODE_PACK_DATA = 1;
    private static final int CODE_DEBUG_SWITCH = 2;

    /**
     * Matches nothing until onCreate registers the two paths.
     */
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Set in onCreate; empty or null here makes every permission check fail.
     */
    private String authority;

    /**
     * On the main thread it never sleeps and only requires TeemoContext to exist. Off it, it
     * sleeps while TeemoContext or the switch state is missing and succeeds only if both appear
     * before the counter reaches 6. For example, if both appear after two sleeps, the counter is 2
     * and the result is true.
     */
    private boolean isEnvReady() {
        Thread mainThread = Looper.getMainLooper().getThread();
        Thread currentThread = Thread.currentThread();
        if (mainThread == currentThread) {
            Logger2.warn(TAG, "YOU SHOULD NOT USE THIS IN MAIN PROCESS AND IN MAIN THREAD!!!");
            return TeemoContext.getInstance() != null;
        } else {
            int counter = 0;
            while (counter < MAX_ENV_RETRIES && (TeemoContext.getInstance() == null || EventStore.getSwitchState() == null)) {
                ++counter;
                try {
                    // An interrupt is only logged; the loop still counts that pass and keeps
                    // waiting.
                    Thread.sleep(ENV_RETRY_DELAY_MS);
                } catch (InterruptedException e) {
                    Logger2.warn(TAG, "env check Thread Sleep Failed");
                }
            }
            return counter < MAX_ENV_RETRIES;
        }
    }

    /**
     * Relies on TeemoContext being non-null, which isEnvReady has checked on both paths. A
     * JSONException stops the remaining puts, but the fields already added are still packed and
     * returned.
     */
    private Cursor buildPackData() {
        JSONObject data = new JSONObject();
        TeemoContext context = TeemoContext.getInstance();
        KeyValueStore prefs = context.getStorage();
        Context appContext = getContext();
        try {
            // A value missing from the store is filled in, but the stored (old) value is packed.
            String imei = prefs.get(StorageKeys.IMEI);
            if(TextUtils.isEmpty(imei)) {
                prefs.put(StorageKeys.IMEI, DeviceInfo.DeviceIdUtil.getImei(appContext, null));
            }
            data.put(KEY_PLACEHOLDER_1, imei);

            String androidId = prefs.get(StorageKeys.ANDROID_ID);
            if(TextUtils.isEmpty(androidId)) {
                prefs.put(StorageKeys.ANDROID_ID, DeviceInfo.DeviceIdUtil.getAndroidId(appContext, null));
            }
            data.put(KEY_PLACEHOLDER_2, androidId);

            String simSerial = prefs.get(StorageKeys.SIM_SERIAL);
            if(TextUtils.isEmpty(simSerial)) {
                prefs.put(StorageKeys.SIM_SERIAL, DeviceInfo.DeviceIdUtil.getIccid(appContext, null));
            }
            data.put(KEY_PLACEHOLDER_3, simSerial);

            String deviceParam = prefs.get(StorageKeys.DEVICE_PARAM);
            data.put(KEY_PLACEHOLDER_4, deviceParam);

            String appkey = context.getAppKey();
            data.put(KEY_PLACEHOLDER_5, appkey);

            String rsaKey = context.getRsaKey();
            data.put(KEY_PLACEHOLDER_6, rsaKey);

            String deviceId = Teemo.getDeviceId();
            data.put(KEY_PLACEHOLDER_7, deviceId);

            String switchState = EventStore.getSwitchState();
            data.put(KEY_PLACEHOLDER_8, switchState);

            // Stored Base64-encoded, so it is decoded before packing; the field is left out when
            // nothing is stored.
            String operateData = TeemoContext.getInstance().getStorage().get(StorageKeys.OPERATE_DATA);
            if (operateData != null) {
                operateData = new String(Base64.decode(operateData, Base64.DEFAULT));
                data.put(KEY_PLACEHOLDER_9, operateData);
            }

            // A null debug mode is packed as false.
            Boolean debug = context.isDebugMode();
            data.put(KEY_PLACEHOLDER_10, context.isInternalTest());
            data.put(KEY_PLACEHOLDER_11, debug != null ? debug.booleanValue() : false);
        } catch (JSONException e) {
            Logger2.error(TAG, "Pack Data error:" + e.toString());
        }
        // The value is Base64 text only, not a cipher. With DEFAULT flags the encoding wraps long
        // output across lines.
        String json = data.toString();
        String encrypted = new String(Base64.encode(json.getBytes(), Base64.DEFAULT));
        Logger2.debug(TAG, "Pack Data: " + json + "-" + encrypted);
        return new PackDataCursor(encrypted);
    }

    /**
     * Rejects the call when onCreate left no Context or authority. It also rejects a caller
     * lacking the permission named exactly like the authority; checkCallingPermission denies
     * outside an incoming IPC, so same-process calls fail here. Finally, each permission this
     * package declares must match the protection level the system has registered for that name.
     * Any mismatch or exception rejects.
     */
    private boolean checkCallerPermissions() {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(authority)) {
            Logger2.error(TAG, "init data null!");
            return false;
        } else if (context.checkCallingPermission(authority) != PackageManager.PERMISSION_GRANTED) {
            Logger2.error(TAG, "You Don't Get the permission!");
            return false;
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                String pkgName = context.getPackageName();
                PackageInfo pinfo = pm.getPackageInfo(pkgName, PackageManager.GET_PERMISSIONS);
                // This is null when the package declares no permissions; the loop then throws, and
                // the catch below turns that into a rejection.
                PermissionInfo[] permissions = pinfo.permissions;
                for (int i = 0; i < permissions.length; ++i) {
                    PermissionInfo pi = pm.getPermissionInfo(permissions[i].name, 0);
                    int prot = pi.protectionLevel;
                    if (permissions[i].protectionLevel != prot) {
                        return false;
                    }
                }
            } catch (Exception e) {
                Logger2.error(TAG, "Permission deny\uff0c " + e.toString());
                return false;
            }
        }
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Not Support!");
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // Returns the same type for every uri, whether or not it matches a path.
        return "text/plain";
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        throw new UnsupportedOperationException("Not Support!");
    }

    /**
     * Returns false, leaving authority unset and the matcher empty, if anything here throws.
     */
    @Override
    public boolean onCreate() {
        try {
            Context context = getContext();
            authority = context.getPackageName() + AUTHORITY_SUFFIX;
            uriMatcher.addURI(authority, PACK_DATA_PATH, CODE_PACK_DATA);
            uriMatcher.addURI(authority, DEBUG_SWITCH_PATH, CODE_DEBUG_SWITCH);
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, "Can't init the zipper! " + e.toString());
            return false;
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Matching happens before the checks, so unmatched uris still pay the permission check and
        // the possible wait.
        int type = uriMatcher.match(uri);
        Logger2.debug(TAG, "On Query:%s with:%s", type, uri);
        Cursor cursor = null;

        // The permission check runs before isEnvReady, so callers that are refused never wait on
        // the readiness loop.
        if (!checkCallerPermissions()) {
            Logger2.error(TAG, "Update permission check failure!");
            return null;
        }

        if (!isEnvReady()) {
            Logger2.error(TAG, "Teemo env is not ready!");
            return null;
        }

        // Only pack_data yields a cursor. debug_switch and unknown paths give null here.
        switch (type) {
            case CODE_PACK_DATA:
                cursor = buildPackData();
                break;
            default:
                Logger2.warn(TAG, "query unknown code!");
                break;
        }
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        int type = uriMatcher.match(uri);
        Logger2.debug(TAG, "On Update:%s with:%s", type, uri);
        if (!checkCallerPermissions()) {
            Logger2.warn(TAG, "Update permission check failure!");
            return 0;
        }

        if (!isEnvReady()) {
            Logger2.warn(TAG, "Teemo env is not ready!");
            return 0;
        }

        switch (type) {
            case CODE_DEBUG_SWITCH:
                // Missing ContentValues or a missing or unconvertible value gives null, which is
                // rejected with 0 rows.
                Boolean debugState = values == null ? null : values.getAsBoolean(KEY_PLACEHOLDER_12);
                if (debugState == null) {
                    Logger2.error(TAG, "Send Null Value From Debug App!");
                    return 0;
                }
                // Locks on the TAG string, so debug-mode writes from concurrent update calls are
                // serialized.
                synchronized (TAG) {
                    TeemoContext.getInstance().setDebugMode(debugState);
                }
                Logger2.debug(TAG, "debug state change to " + debugState);
                // Reports one changed item on success; every failure path returns 0.
                return 1;
            default:
                Logger2.warn(TAG, "update unknown code!");
                break;
        }
        return 0;
    }

}
