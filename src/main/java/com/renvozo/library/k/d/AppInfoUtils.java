package com.renvozo.library.k.d;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.Debug.Debug;

/**
 * App-info helpers: this app's version code and name, installing a downloaded APK.
 */
public class AppInfoUtils {

    private static PackageInfo info() {
        Context context = BaseApplication.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Debug.error("AppInfoUtils", e);
            return null;
        }
    }

    /** Version code. */
    public static int getVersionCode() {
        PackageInfo info = info();
        return info == null ? 0 : info.versionCode;
    }

    /** Version name. */
    public static String getVersionName() {
        PackageInfo info = info();
        return info == null ? "" : info.versionName;
    }

    /** Opens the system installer for the APK file at the path (shared through the app's file provider). */
    public static void installApk(String apkPath) {
        Context context = BaseApplication.getApplication();
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                    new java.io.File(apkPath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            Debug.error("AppInfoUtils", e);
        }
    }
}
