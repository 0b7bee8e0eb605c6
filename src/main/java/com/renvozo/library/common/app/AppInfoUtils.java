package com.renvozo.library.common.app;

import android.content.Context;

import com.elrovio.util.AppLaunchUtils;
import com.renvozo.global.billing.util.AppContext;

/**
 * This app's version and other apps on the device: installed, launch, store page.
 */
public class AppInfoUtils {

    public static int getVersionCode() {
        return com.renvozo.library.k.d.AppInfoUtils.getVersionCode();
    }

    public static String getVersionName() {
        return com.renvozo.library.k.d.AppInfoUtils.getVersionName();
    }

    /** The version code that is sent to the servers. */
    public static int getAppVersion() {
        return getVersionCode();
    }

    public static boolean isInstalled(String packageName) {
        return AppLaunchUtils.isPackageInstalled(AppContext.getContext(), packageName);
    }

    public static void launchApp(Context context, String packageName) {
        AppLaunchUtils.launchPackage(context, packageName);
    }

    public static void openMarket(Context context, String packageName) {
        AppLaunchUtils.openMarketDetails(context, packageName);
    }
}
