/*
 * Works out which app process the code is running in. It finds this process's pid among the
 * activity manager's running processes and compares that entry's name with the package name or the
 * LoadDexs process name. The check leans toward true: a missing activity manager or a failing
 * lookup is reported as a match. getCurrentProcessName returns the name itself, with an empty
 * string when it cannot be found.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.renvozo.library.util.Debug.Debug;

public class ProcessChecker {
    private static boolean isCurrentProcess(final Context context, final String checkedProcessName) {
        // A null or empty name never matches, whatever process this is.
        if (TextUtils.isEmpty(checkedProcessName)) {
            return false;
        }
        String processName = "";
        int pid = android.os.Process.myPid();
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            if (manager == null) {
                // Without a manager the name cannot be checked, so the caller is told it is in the
                // requested process.
                return true;
            }
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    // If no entry has this pid, processName stays empty and the comparison below
                    // gives false.
                    processName = process.processName;
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null process list, also counts as a match.
            return true;
        }
        Debug.logInfo("proc", "processName = " + processName);
        return checkedProcessName.equals(processName);
    }

    public static boolean isLoadDexProcess(final Context context) {
        return isCurrentProcess(context, "com.quarerio.cameraselfie.telriren.sweetcamera:LoadDexs");
    }

    public static boolean isMainProcess(final Context context) {
        return isCurrentProcess(context, "com.quarerio.cameraselfie.telriren.sweetcamera");
    }

    public static String getCurrentProcessName(Context context) {
        // Gives an empty string, never null, on failure; AppInfoUtil.getCurrentProcessName returns
        // null in the same case.
        String processName = "";
        int pid = android.os.Process.myPid();
        try {
            ActivityManager activityManager =
                    (ActivityManager) context
                            .getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return processName;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess :activityManager
                    .getRunningAppProcesses()) {

                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    return processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return processName;
    }
}
