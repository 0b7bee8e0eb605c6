package com.zenralor.sweetone.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The application's manifest meta-data. */
public final class MetaDataUtils {
    private MetaDataUtils() {
    }

    public static Bundle getMetaData(Context context) {
        if (context == null) return null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /** The meta-data value as text (numbers and booleans too); null when absent. */
    public static String getString(Context context, String key) {
        Bundle meta = getMetaData(context);
        if (meta == null) return null;
        Object v = meta.get(key);
        return v == null ? null : v.toString();
    }
}
