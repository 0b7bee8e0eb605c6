/*
 * Main-process storage that mirrors its cache file to an optional backup file. After the normal
 * load, it merges the backup when the backup's PREFS_VERSION is higher. After each save, it copies
 * the cache file over the backup.
 */
package com.zenralor.arrayone.lines.base.storage;

import androidx.annotation.Nullable;

import com.zenralor.arrayone.lines.base.AnalyticsLog;
import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.file.FileHelper;

import java.io.IOException;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

class MainProcessStorage extends JsonStorage implements StorageEditor {

    private static final String TAG6 = "MainProcessStorage";
    @Nullable
    private final FileHelper backupFile;

    MainProcessStorage(GidContext context) {
        super(context.getCacheDir());
        this.backupFile = context.getMoFile();
    }

    @Override
    public void initialize() {
        super.initialize();

        FileHelper moFile = this.backupFile;
        if (moFile == null) {
            return;
        }
        try {
            String string = moFile.readText();
            JSONObject json = new JSONObject(string);

            // Example: a cache at version 3 and a backup at version 5 merges the backup, while
            // equal versions leave the cache untouched. A backup without PREFS_VERSION throws
            // JSONException, which is only logged.
            if (json.getLong("PREFS_VERSION") <= getVersion()) {
                return;
            }

            // a newer backup wins, except for the GID
            HashSet<String> protectKeys = new HashSet<>(1);
            protectKeys.add(PrefKey.gid.name);
            // updateVersion is true, so the backup's version is adopted. persist is false, so
            // every other non-blank key is taken.
            overlayJson(json, true, false, protectKeys);

        } catch (JSONException e) {
            AnalyticsLog.error(TAG6, "Failed with backup json:" + moFile.getPath());
        } catch (IOException ie) {
            AnalyticsLog.error(TAG6, "Failed read backup file:" + moFile.getPath());
        }
    }

    @Override
    protected void save() {
        // The copy runs only after super.save() has tried to write the cache file, and it still
        // runs if that write failed, because save logs the error instead of throwing.
        super.save();

        FileHelper backup = this.backupFile;
        if (backup == null) {
            return;
        }
        try {
            backup.copyFrom(file);
        } catch (IOException e) {
            AnalyticsLog.error(TAG6, "Failed overlay to backup file:" + backup.getPath());
        }

    }
}
