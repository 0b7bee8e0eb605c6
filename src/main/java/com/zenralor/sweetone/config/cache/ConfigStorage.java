package com.zenralor.sweetone.config.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The file a remote-config snapshot is cached in (one per namespace and kind, in the app's files
 * folder).
 */
public class ConfigStorage {
    private final Context context;
    private final String fileName;

    public ConfigStorage(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public String getName() {
        return fileName;
    }

    /** The stored snapshot, or null when there is none or it cannot be read. */
    public synchronized ConfigSnapshot read() {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            while (offset < bytes.length) {
                int read = in.read(bytes, offset, bytes.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return ConfigSnapshot.fromJson(new String(bytes, 0, offset, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /** Replaces the stored snapshot; returns null (the write's result) or throws. */
    public synchronized Void write(ConfigSnapshot snapshot) {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(snapshot.toJson().getBytes(StandardCharsets.UTF_8));
            return null;
        } catch (IOException | org.json.JSONException e) {
            throw new IllegalStateException("Cannot write " + fileName, e);
        }
    }
}
