package com.renvozo.library.k.d;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.Debug.Debug;

/**
 * Short-named app-info helpers: this app's version code and name.
 */
public class a {

    private static PackageInfo info() {
        Context context = BaseApplication.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Debug.d("AppInfoUtils", e);
            return null;
        }
    }

    /** Version code. */
    public static int b() {
        PackageInfo info = info();
        return info == null ? 0 : info.versionCode;
    }

    /** Version name. */
    public static String c() {
        PackageInfo info = info();
        return info == null ? "" : info.versionName;
    }
}
