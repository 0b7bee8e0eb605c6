/*
 * Static permission helpers. The request factories return a PermissionRequester, and the granted
 * check is built on PermissionRequester.checkPermissionState. canRefresh decides whether a network
 * refresh may run: it tests its conditions in order, returns false at the first one that fails and
 * logs the reason under the caller's tag.
 */
package com.zenralor.arrayone.lines.base.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zenralor.arrayone.lines.base.AnalyticsLog;
import com.zenralor.arrayone.lines.base.DeviceHelper;
import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.Switcher;

/**
 * execute request of permissions
 */

public class PermissionHelper {

    private PermissionHelper() {
        // cannot instance this class
    }

    public static PermissionRequest newRequest(Activity activity) {
        return new PermissionRequester(activity);
    }

    /**
     * Below API 23 this is always true, because checkPermissionState reports granted there; an
     * empty permission name throws IllegalArgumentException.
     */
    public static boolean hasPermission(Context context, String permission) {

        int status = permissionState(context, permission);
        return status == PackageManager.PERMISSION_GRANTED;
    }

    public static PermissionRequest newRequest(Context context) {
        return new PermissionRequester(context);
    }

    public static int permissionState(Context context, String permission) {
        return PermissionRequester.checkPermissionState(context, permission);

    }

    /**
     * Checks run in this order: the context's connected state (logged as not being the main
     * process), the NETWORK switcher, the INTERNET permission, then live network availability.
     * Only when all four pass does it return true.
     */
    public static boolean canRefresh(GidContext context, String tag) {
        if (!context.isConnected()) {
            // current is not main process,
            AnalyticsLog.debug(tag, "Cancel refresh current isn't main process.");
            return false;
        }
        if (!context.isSwitchEnabled(Switcher.NETWORK)) {
            // network switcher is disabled.
            AnalyticsLog.debug(tag, "Cancel refresh current NETWORK switcher Off.");
            return false;
        }
        if (!hasPermission(context.getContext(), Manifest.permission.INTERNET)) {
            // don't have network permission
            AnalyticsLog.debug(tag, "Cancel refresh current miss net permission.");
            return false;
        }
        if (!DeviceHelper.NetworkChecker.isNetworkAvailable(context.getContext())) {
            // don't have connected network
            AnalyticsLog.debug(tag, "Cancel refresh current miss network.");
            return false;
        }
        return true;
    }
}
