/*
 * Storage for processes that are not connected. It reads the shared cache file, watches it and
 * reloads everything when the file changes. All put methods return without storing or marking the
 * data dirty, so its idle handler never saves.
 */
package com.zenralor.arrayone.lines.base.storage;

import com.zenralor.arrayone.lines.base.AnalyticsLog;
import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.file.FileHelper;

/**
 * Read-only storage for secondary processes; reloads when the file changes.
 */

class SubProcessStorage extends JsonStorage implements StorageEditor, FileHelper.ChangeListener {

    private static final String TAG8 = "SubProcessStorage";


    SubProcessStorage(GidContext context) {
        super(context.getCacheDir());
        file.watch(this);
    }


    @Override
    public void onChanged(FileHelper which) {
        AnalyticsLog.info(TAG8, "Start reload on file changed:" + which.getPath());
        // Reloading replaces the whole in-memory object with the file's current content.
        load();

    }


    @Override
    public StorageEditor putBoolean(String key, boolean value) {
        return this;
    }

    @Override
    public StorageEditor putInt(String key, int value) {
        return this;
    }

    @Override
    public StorageEditor putLong(String key, long value) {
        return this;
    }

    @Override
    public StorageEditor putString(String key, String value) {
        return this;
    }

}
