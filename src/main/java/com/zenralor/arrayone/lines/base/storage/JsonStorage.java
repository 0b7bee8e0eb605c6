/*
 * Key-value storage backed by a JSON file. initialize() loads the file into an in-memory JSON
 * wrapper and registers the instance as a MessageQueue idle handler through ThreadDispatcher. Each
 * put marks the data dirty, and each idle pass writes it back if it is dirty. Every save
 * increments the PREFS_VERSION entry, which subclasses compare to decide whether another copy is
 * newer. overlayJson merges keys from another JSON object, filtering out blank strings, skipped
 * keys, non-persistent keys and the version entry.
 */
package com.zenralor.arrayone.lines.base.storage;

import android.os.MessageQueue;

import com.zenralor.arrayone.lines.base.AnalyticsLog;
import com.zenralor.arrayone.lines.base.JsonUtil;
import com.zenralor.arrayone.lines.base.file.FileHelper;
import com.zenralor.arrayone.lines.base.task.Initializer;
import com.zenralor.arrayone.lines.base.task.ThreadDispatcher;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

abstract class JsonStorage implements StorageEditor, Initializer, MessageQueue.IdleHandler {
    private static final String TAG = "JsonStorage";

    protected JsonUtil.JsonWrapper prefs;
    protected FileHelper file;
    /**
     * Set by every put and by each key that overlayJson merges. It is cleared only after a
     * successful write, so a failed write is tried again on a later idle pass.
     */
    private boolean dirty = false;

    JsonStorage(FileHelper file) {
        this.file = file;
    }

    FileHelper getFile() {
        return file;
    }

    /**
     * Any read or parse failure falls back to an empty object, so prefs is non-null after load and
     * reads return their defaults. Load replaces the whole in-memory content, which discards
     * unsaved changes.
     */
    protected void load() {
        JSONObject json = null;
        try {
            String string = file.readText();
            json = new JSONObject(string);
            AnalyticsLog.info(TAG, "Successful load json:" + file.getPath());
        } catch (java.io.IOException ie) {
            AnalyticsLog.error(TAG, "Failed read json file:" + file.getPath());
        } catch (org.json.JSONException je) {
            AnalyticsLog.error(TAG, "Failed init json:" + file.getPath());
        }
        if (json == null) {
            json = new JSONObject();
        }
        prefs = JsonUtil.wrap(json);
    }

    protected void save() {

        // every save bumps the stored version
        this.prefs.putLong("PREFS_VERSION", getVersion() + 1L);

        // The bump is applied in memory before the write. If the write fails, the next save adds
        // one again: version 4 becomes 5, then 6 on the retry.
        JSONObject json = this.prefs.get();

        AnalyticsLog.info(TAG, "Saving json:" + file.getPath());

        try {
            file.write(json.toString());
            dirty = false;
            AnalyticsLog.debug(TAG, "Successful save json:" + file.getPath());
        } catch (IOException e) {
            AnalyticsLog.error(TAG, "Failed save json:" + file.getPath());
        }
    }

    protected void overlayJson(JSONObject json, boolean updateVersion, boolean persist) {
        overlayJson(json, updateVersion, persist, null);
    }

    protected void overlayJson(JSONObject source, boolean updateVersion, boolean persist, Set<String> skipKeys) {
        Iterator<String> keys = source.keys();
        String key;
        int total = 0;
        JSONObject clone = this.prefs.get();
        // The assignment inside the condition reads the next key, and the || true keeps the loop
        // going even when that key is null.
        while (keys.hasNext() && ((key = keys.next()) != null || true)) {
            // Without updateVersion the source's PREFS_VERSION is ignored, and this storage keeps
            // its own version.
            if (!updateVersion && "PREFS_VERSION".equals(key)) {
                continue;
            }
            try {
                Object value = source.get(key);

                // Blank strings never overwrite: a source value of "  " is skipped, and any
                // existing value stays.
                if (value instanceof String && ((String) value).trim().length() == 0) {
                    continue;
                }
                if (skipKeys != null && skipKeys.contains(key)) {
                    continue;
                }
                // In persist mode only keys registered as persistent in PrefKey, plus
                // PREFS_VERSION, are merged. For example, D_IMEI passes and GID is dropped.
                if (persist && !PrefKey.isPersistent(key) && !"PREFS_VERSION".equals(key)) {
                    continue;
                }
                clone.put(key, value);
                // dirty is set for each merged key, so the merge reaches disk on the next idle
                // pass.
                dirty = true;
            } catch (JSONException je) {
                // Counts keys whose get or put threw; the merge goes on, and only the total is
                // logged.
                total += 1;
                AnalyticsLog.warn(TAG, "Failed put json on overlayJsonValue:" + key);
            }


        }
        AnalyticsLog.info(TAG, "OverlayJsonValue end! " + "errorCount:" + total);
    }

    protected void overlayFrom(JsonStorage storage, boolean updateVersion, boolean persist) {
        JSONObject json = storage.prefs.get();
        overlayJson(json, updateVersion, persist);
    }

    @Override
    public void initialize() {
        load();
        ThreadDispatcher.addIdleHandler(this);
    }

    @Override
    public StorageEditor putBoolean(String key, boolean value) {
        this.prefs.putBoolean(key, value);
        dirty = true;
        return this;
    }

    @Override
    public StorageEditor putInt(String key, int value) {
        this.prefs.putInt(key, value);
        dirty = true;
        return this;
    }

    @Override
    public StorageEditor putLong(String key, long value) {
        this.prefs.putLong(key, value);
        dirty = true;
        return this;
    }

    @Override
    public StorageEditor putString(String key, String value) {
        this.prefs.putString(key, value);
        dirty = true;
        return this;
    }

    @Override
    public boolean queueIdle() {
        // Both branches return true, which keeps the handler registered for every later idle pass.
        if (!dirty) {
            return true;
        }

        save();
        return true;

    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public boolean isInitialized() {
        // True once load() has set the wrapper, that is, after initialize().
        return prefs != null;
    }

    @Override
    public long getVersion() {
        // A file without PREFS_VERSION counts as version 0, so a backup carrying any version of 1
        // or more is newer.
        return prefs.getLong("PREFS_VERSION", 0L);
    }
}
