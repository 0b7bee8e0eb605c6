package com.zenralor.plusone.framwork.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Collection;

/** Helpers of the share framework. */
public final class AppUtils {
    public static final int NOT_INSTALLED = 0;
    public static final int INSTALLED = 1;
    public static final int DISABLED = -1;

    private AppUtils() {
    }

    /**
     * 1 when the package is installed and enabled, -1 when installed but disabled, 0 when missing.
     */
    public static int getInstallState(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return NOT_INSTALLED;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.enabled ? INSTALLED : DISABLED;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return NOT_INSTALLED;
        }
    }

    /**
     * A content URI through the FileProvider of the given authority (the app's
     * "&lt;package&gt;.fileprovider" when null); a file URI when no provider answers.
     */
    public static Uri getFileUri(Context context, String authority, File file) {
        if (file == null) {
            return null;
        }
        if (context != null) {
            String auth = authority != null ? authority : context.getPackageName() + ".fileprovider";
            try {
                return FileProvider.getUriForFile(context, auth, file);
            } catch (RuntimeException ignored) {
                // no provider for this authority or path: fall back to a file URI
            }
        }
        return Uri.fromFile(file);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return !isNotEmpty(collection);
    }
}
