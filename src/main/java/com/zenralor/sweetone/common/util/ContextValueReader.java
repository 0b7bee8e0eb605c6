package com.zenralor.sweetone.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * Reads a setting of the app by name: first the manifest meta-data of the application, then a
 * bool/integer resource of that name. Null when neither holds it.
 */
public final class ContextValueReader {
    private ContextValueReader() {
    }

    public static Boolean readBoolean(Context context, String name) {
        Bundle meta = MetaDataUtils.getMetaData(context);
        if (meta != null && meta.containsKey(name)) {
            Object v = meta.get(name);
            if (v instanceof Boolean) return (Boolean) v;
            if (v != null) return Boolean.parseBoolean(v.toString());
        }
        int id = resId(context, name, "bool");
        if (id != 0) {
            return context.getResources().getBoolean(id);
        }
        return null;
    }

    public static Integer readInteger(Context context, String name) {
        Bundle meta = MetaDataUtils.getMetaData(context);
        if (meta != null && meta.containsKey(name)) {
            Object v = meta.get(name);
            if (v instanceof Integer) return (Integer) v;
            if (v != null) {
                try {
                    return Integer.parseInt(v.toString().trim());
                } catch (NumberFormatException ignored) {
                    return null;
                }
            }
        }
        int id = resId(context, name, "integer");
        if (id != 0) {
            return context.getResources().getInteger(id);
        }
        return null;
    }

    private static int resId(Context context, String name, String type) {
        if (context == null) return 0;
        Resources res = context.getResources();
        return res == null ? 0 : res.getIdentifier(name, type, context.getPackageName());
    }
}
