/*
 * Static helpers that read details of the running app. The process name comes from finding this
 * process's pid in the activity manager's list of running processes. The package info is this
 * app's own PackageInfo, or an empty one when lookup fails.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtil {
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        try {
            ActivityManager activityManager =
                    (ActivityManager) context
                            .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                    .getRunningAppProcesses()) {

                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    return processName;
                }
            }
        } catch (Throwable e) {
            // Any failure, including a null process list that breaks the loop, is logged and ends
            // with null.
            e.printStackTrace();
        }

        return processName;
    }
    public static PackageInfo getPackageInfoSafe(Context context){
        PackageManager manager = context.getPackageManager();
        try {
            return  manager.getPackageInfo(context.getPackageName(), 0);



        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Callers get a blank PackageInfo instead of null, so they need no null check but must
            // accept unset fields.
            return new PackageInfo();
        }
    }
}
