package com.zenralor.arrayone.lines.gid;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.file.FileHelper;
import com.zenralor.arrayone.lines.base.storage.PrefKey;
import com.zenralor.arrayone.lines.base.storage.StorageManager;
import com.zenralor.arrayone.lines.util.GsonUtils;

/**
 * Takes over, once, the gid an earlier install left in the shared gid file (a GidInfo as JSON),
 * when this install has none of its own.
 */
public final class GidMigrator {

    private GidMigrator() {
    }

    @Nullable
    public static GidInfo migrate(Context context, String appKey) {
        GidContext gidContext = GidContext.getInstance();
        if (gidContext == null) {
            return null;
        }
        StorageManager store = gidContext.getSwitchers();
        if (Boolean.TRUE.equals(store.get(PrefKey.isMigratedBefore3))) {
            return null;
        }
        store.put(PrefKey.isMigratedBefore3, true);
        if (!TextUtils.isEmpty(store.get(PrefKey.gid))) {
            return null;
        }
        FileHelper file = gidContext.getGidFile();
        String text;
        try {
            text = file == null ? null : file.readText();
        } catch (java.io.IOException e) {
            return null;
        }
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            GidInfo info = GsonUtils.fromJson3(text, GidInfo.class);
            return info == null || TextUtils.isEmpty(info.getId()) ? null : info;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
