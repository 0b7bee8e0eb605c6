// Stand-in for Play Core's com.google.android.play.core.missingsplits.MissingSplitsManager (Play
// Core is not served by the registry here). An app whose manifest meta-data
// "com.android.vending.splits.required" is true but that was installed without its split APKs is
// missing required splits: it then shows PlayCoreMissingSplitsActivity and tells the caller to
// stop starting up.
package com.google.android.play.core.missingsplits;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MissingSplitsManager {

    private final Context context;

    MissingSplitsManager(Context context) {
        this.context = context;
    }

    public boolean isMissingRequiredSplits() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            boolean required = info.metaData != null && info.metaData.getBoolean("com.android.vending.splits.required");
            return required && (info.splitSourceDirs == null || info.splitSourceDirs.length == 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean disableAppIfMissingRequiredSplits() {
        if (!isMissingRequiredSplits()) {
            return false;
        }
        ComponentName activity = new ComponentName(context, PlayCoreMissingSplitsActivity.class);
        context.getPackageManager().setComponentEnabledSetting(activity,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        context.startActivity(new Intent(context, PlayCoreMissingSplitsActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
