package com.renvozo.hubble.connectivity;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the app holds a runtime permission. */
final class PermissionUtil {
    private PermissionUtil() {
    }

    static boolean hasPermission(Context context, String permission) {
        try {
            return context != null
                    && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
