/*
 * Builder-style permission check. Callers set the permissions, the callback and the request code,
 * then start() sorts the permissions into granted and denied lists and reports each non-empty list
 * through the callback, denied first. Below API 23 every requested permission is reported as
 * granted without a check. No prompt is shown; only the current grant state is read.
 */
package com.zenralor.arrayone.lines.base.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * execute request of permissions
 *
 * @see PermissionHelper
 */

public class PermissionRequester
        implements PermissionRequest {

    private String[] permissions;
    private Context context;
    /**
     * Both lists are filled by sortPermissions and never cleared, so a second start() on the same
     * instance appends to them again.
     */
    private List<String> deniedPermissions = new ArrayList<>();
    private List<String> grantedPermissions = new ArrayList<>();

    private PermissionCallback callback;
    private int requestCode;

    public PermissionRequester(Context activity) {

        context = activity;

    }

    @NonNull
    @Override
    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @NonNull
    @Override
    public PermissionRequester setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void start() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // When no permissions were set, the empty granted list is passed and no callback
            // fires.
            notifyGranted(permissions == null ? grantedPermissions : Arrays.asList(permissions));
        } else {
            sortPermissions(context, permissions);
            // Denied is reported before granted. For example, permissions {A, B} with only A
            // granted call onDenied([B]) and then onGranted([A]).
            notifyDenied(deniedPermissions);
            notifyGranted(grantedPermissions);
        }
    }


    @Override
    public PermissionRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Empty lists are skipped, so one start() produces at most one onDenied and one onGranted.
     */
    private void notifyDenied(@NonNull List<String> permissions) {
        if (callback != null && permissions.size() > 0) {
            callback.onDenied(requestCode, permissions);
        }
    }

    private void notifyGranted(@NonNull List<String> permissions) {
        if (callback != null && permissions.size() > 0) {
            callback.onGranted(requestCode, permissions);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void sortPermissions(Context context, @NonNull String... permissions) {
        for (String permission : permissions) {
            int status = checkPermissionState(context, permission);
            if (status == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);
            }
        }
    }

    /**
     * Check permission status
     *
     * @param context    context used for the check
     * @param permission permission name
     * @return PERMISSION_GRANTED or PERMISSION_DENIED
     */
    public static int checkPermissionState(Context context, String permission) {
        // The name is validated before the version check, so an empty permission throws even below
        // API 23. There, any non-empty name returns PERMISSION_GRANTED.
        int version = Build.VERSION.SDK_INT;
        if (TextUtils.isEmpty(permission)) {
            throw new IllegalArgumentException("permission is null");
        }
        if (version < Build.VERSION_CODES.M) {
            return PackageManager.PERMISSION_GRANTED;
        } else {
            // Checks against this process's own pid and uid, which reads the current grant state
            // without prompting.
            int status = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
            return status;
        }

    }
}
