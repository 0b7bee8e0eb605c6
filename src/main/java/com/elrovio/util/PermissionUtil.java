package com.elrovio.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.renvozo.library.application.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Runtime permission checks.
 */
public class PermissionUtil {

    private static final Set<String> DENIED = new HashSet<>();

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        if (context == null || permission == null) {
            return PackageManager.PERMISSION_DENIED;
        }
        int result = ContextCompat.checkSelfPermission(context, permission);
        if (result == PackageManager.PERMISSION_GRANTED) {
            DENIED.remove(permission);
        } else {
            DENIED.add(permission);
        }
        return result;
    }

    public static boolean hasPermission(Context context, String permission) {
        return checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** True when a permission checked before is still not granted. */
    public static boolean hasAnyDeniedPermission() {
        Context context = BaseApplication.getApplication();
        for (String permission : new HashSet<>(DENIED)) {
            if (!hasPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }
}
