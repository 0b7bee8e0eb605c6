/*
 * Reads the host app's package name, label and version name from PackageManager, and keeps a
 * random per-install user id in the app preferences. The constructor looks up the package data
 * once. If that lookup throws, the exception is only printed and the info fields stay null.
 * getVersionName then throws NullPointerException, and toString, which calls it, fails too.
 */
package com.seltezo.adinfo;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.seltezo.sdk.AppEnvironment;

public class AppInfo {
    private static final String UID_KEY = "app_info.uid";
    private String packageName;
    private ApplicationInfo applicationInfo;
    private PackageInfo packageInfo;
    private AppEnvironment appEnvironment;

    public AppInfo(AppEnvironment appEnvironment) {
        this.appEnvironment = appEnvironment;
        // Default kept when the lookup throws before packageName is assigned.
        packageName = "";

        try {
            PackageManager pm = appEnvironment.getContext().getPackageManager();
            packageName = this.appEnvironment.getContext().getPackageName();
            // Flags 0 request no extra package data.
            applicationInfo = pm.getApplicationInfo(packageName, 0);
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAppName() {
        PackageManager pm = appEnvironment.getContext().getPackageManager();
        return pm.getApplicationLabel(applicationInfo).toString();
    }

    /**
     * Carrega ou gera e persiste um novo uid de usuário para o app.
     */
    @NonNull
    public String getOrCreateUid() {
        // A null default marks the first call. Once stored, the same value is returned on every
        // later call and later launch.
        String uid = appEnvironment.getPreferences().getString(UID_KEY, null);

        if (uid == null) {
            // A random UUID string is written under UID_KEY with apply, so the write is
            // asynchronous but this call already returns the new id.
            uid = java.util.UUID.randomUUID().toString();

            SharedPreferences.Editor prefs = appEnvironment.getPreferences().edit();
            prefs.putString(UID_KEY, uid);
            prefs.apply();
        }

        return uid;
    }

    public String getVersionName() {
        return packageInfo.versionName;
    }

    public String getPackageName3() {
        return packageName;
    }

    @Override
    public String toString() {
        // Calls getAppName and getVersionName, so it needs the constructor's lookup to have
        // succeeded.
        return "" +
                "AppInfo: \n" +

                "          appPkg: " + getPackageName3() + "\n" +
                "         appName: " + getAppName() + "\n" +
                "  appVersionName: " + getVersionName() + "\n"
                ;
    }

    /**
     * Fixed values reported as the SDK identity, independent of the host app.
     */
    public static String getSdkName() {
        return "spotx-sdk-android";
    }

    public static String getSdkVersion() {
        return "4.8.2";
    }

}
