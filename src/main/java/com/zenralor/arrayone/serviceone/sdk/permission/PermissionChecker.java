package com.zenralor.arrayone.serviceone.sdk.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

/**
 * Permission checks of the analytics SDK.
 */
public class PermissionChecker {

    public static boolean hasPermission(Context context, String permission) {
        if (context == null || permission == null) {
            return false;
        }
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Whether the SDK may use the network: it holds INTERNET and ACCESS_NETWORK_STATE. */
    public static boolean isAllowed(TeemoContext context, String tag) {
        if (context == null) {
            return false;
        }
        boolean allowed = hasPermission(context.getContext(), Manifest.permission.INTERNET)
                && hasPermission(context.getContext(), Manifest.permission.ACCESS_NETWORK_STATE);
        if (!allowed) {
            Logger2.warn(tag, "network permission not granted");
        }
        return allowed;
    }

    public static boolean checkPermission(TeemoContext context, String tag) {
        return isAllowed(context, tag);
    }
}
