/*
 * On devices below Android 5.0, checks whether the app's manifest metadata marks split APKs as
 * required. If so, it enables the Play Core missing-splits activity and launches it in a new task.
 * The metadata result is cached in a static field, and the package manager is queried again only
 * while nothing has been cached.
 */
package com.elrovio.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.google.android.play.core.missingsplits.PlayCoreMissingSplitsActivity;
import com.renvozo.library.util.Debug.Debug;

public class MissingSplitsHelper {

    private static Boolean splitsRequired;

    public static boolean launchMissingSplitsIfRequired(Context context) {
        if (isSplitsRequired(context)) {
            PackageManager packageManager = context.getPackageManager();
            packageManager.setComponentEnabledSetting(
                new ComponentName(context, PlayCoreMissingSplitsActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            Intent intent = new Intent(context, PlayCoreMissingSplitsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            return true;
        }

        return false;
    }

    /**
     * 高版本OS不可能由系统下发无用的apk，直接判断为false
     */
    public static boolean isSplitsRequired(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        if (splitsRequired == null) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    Bundle meta = appInfo.metaData;
                    if (meta != null) {
                        // Only a Boolean TRUE value counts as required, so a missing key or a
                        // value of another type caches false. If the metadata bundle is null or
                        // the lookup throws, nothing is cached and the next call tries again.
                        splitsRequired = Boolean.TRUE.equals(meta.get("com.android.vending.splits.required"));
                    }
                }
            } catch (Throwable e) {
                Debug.error(e);
            }
        }

        return splitsRequired != null && splitsRequired;
    }
}
