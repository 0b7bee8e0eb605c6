/*
 * Wraps one file for whole-file text and byte reads and writes, and creates the file and its
 * parent folders if they are missing. Each write method records the file's timestamp in
 * lastModified, which is the same field the change watcher compares against. watch attaches a
 * FileObserver for MODIFY events, and every event that finds a new timestamp re-arms a delayed
 * check on the shared ThreadDispatcher. Checked IO errors escape through Lombok's SneakyThrows
 * even where a method does not declare them.
 */
package com.zenralor.arrayone.lines.base.file;

import android.os.FileObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.zenralor.arrayone.lines.base.AnalyticsLog;
import com.zenralor.arrayone.lines.base.IoUtils;
import com.zenralor.arrayone.lines.base.task.ThreadDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import lombok.SneakyThrows;

@WorkerThread
public class FileHelper {

    public interface ChangeListener {

        void onChanged(FileHelper file);

    }

    private static final String TAG = "FileHelper";

    private static final String ENCODING = "UTF-8";

    /**
     * Quiet period before a change is reported. Each MODIFY event restarts it, so writes 1 s apart
     * produce one callback 3 s after the last write.
     */
    private static final int DELAY_MS = 3000;

    private final File file;

    /**
     * Timestamp last seen or written by this object, compared with file.lastModified() to tell new
     * changes from known ones.
     */
    private long lastModified;

    private FileObserver observer;

    private ChangeListener listener;

    /**
     * Runs on the dispatcher thread after the quiet period. It re-checks the timestamp and stores
     * it before notifying, so each change is reported once.
     */
    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null && file.lastModified() != lastModified) {
                lastModified = file.lastModified();
                listener.onChanged(FileHelper.this);
            }
        }
    };

    public FileHelper(@NonNull String path) {
        this(new File(path));
    }

    public FileHelper(@NonNull File dir, @NonNull String name) {
        this(new File(dir, name));
    }

    /**
     * Missing folders and file are created so that later reads find a possibly empty file.
     * Failures are only logged, and construction still succeeds.
     */
    public FileHelper(@NonNull File file) {
        this.file = file;
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                AnalyticsLog.error(TAG, "Failed mkdirs:" + parent.getAbsolutePath());
            }
            try {
                if (!file.createNewFile()) {
                    AnalyticsLog.error(TAG, "Failed createNewFile:" + file.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
                AnalyticsLog.error(TAG, "Failed createNewFile io error:%s %s", file.getAbsolutePath(), e.getMessage());
            }
        }
        // Taken after any creation, so creating the file does not count as a change.
        this.lastModified = file.lastModified();
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    /**
     * Only the first call has an effect. Later calls return without replacing the listener.
     */
    public void watch(ChangeListener listener) {
        if (observer != null) {
            return;
        }
        this.listener = listener;
        observer = new FileObserver(file.getAbsolutePath(), FileObserver.MODIFY) {
            @Override
            public void onEvent(int event, @Nullable String path) {
                // Skips events whose timestamp this object already recorded, for example after its
                // own writes.
                if (lastModified == file.lastModified()) {
                    return;
                }
                // Cancelling before reposting restarts the quiet period instead of queuing one
                // check per event.
                ThreadDispatcher.getInstance().cancel(checkRunnable);
                ThreadDispatcher.getInstance().postDelayed(checkRunnable, DELAY_MS);
            }
        };
        observer.startWatching();
    }

    /**
     * Opens in append mode with UTF-8 and auto-flush, and returns null if the file can't be
     * opened. The caller closes the writer, and writes through it leave lastModified unchanged.
     */
    @Nullable
    public PrintWriter openWriter() {
        try {
            FileOutputStream outputStream = new FileOutputStream(file, true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, ENCODING);
            return new PrintWriter(outputStreamWriter, true);
        } catch (FileNotFoundException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the whole content, whereas append adds to the end.
     */
    public void write(CharSequence text) throws IOException {
        writeText(ENCODING, text, false);
    }

    public void append(CharSequence text) {
        writeText(ENCODING, text, true);
    }

    /**
     * The timestamp is recorded even if opening or writing fails. writeAll closes the writer,
     * which flushes the encoded text.
     */
    @SneakyThrows
    public void writeText(String encoding, CharSequence text, boolean append) {
        try {
            Writer w = new OutputStreamWriter(new FileOutputStream(file, append), encoding);
            writeAll(w, text);
        } finally {
            this.lastModified = file.lastModified();
        }
    }

    @SneakyThrows
    public void writeBytes(byte[] array) {
        OutputStream outputStream = new FileOutputStream(file);
        try {
            outputStream.write(array);
        } finally {
            IoUtils.closeQuietly(outputStream);
            this.lastModified = file.lastModified();
        }
    }

    /**
     * Overwrites this file with the bytes of from. Unlike the write methods, it records the
     * timestamp only when the copy finishes.
     */
    @SneakyThrows
    public void copyFrom(FileHelper from) throws IOException {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(from.file);
            outputStream = new FileOutputStream(file);
            IoUtils.copy(inputStream, outputStream);
            this.lastModified = file.lastModified();
        } finally {
            IoUtils.closeQuietly(inputStream, outputStream);
        }
    }

    public String readText() throws IOException {
        return readText(ENCODING);
    }

    @SneakyThrows
    public String readText(String encoding) throws IOException {
        InputStream in = new FileInputStream(file);
        return readFrom(new InputStreamReader(in, encoding));
    }

    @SneakyThrows
    public byte[] readBytes() {
        InputStream in = new FileInputStream(file);
        return readStream(in);
    }

    private String readFrom(Reader r) {
        try {
            return readAll(r);
        } finally {
            IoUtils.closeQuietly(r);
        }
    }

    /**
     * Reads in chunks of up to 4096 chars until read returns -1. A 10000-char file may arrive as
     * 4096, 4096 and 1808.
     */
    @SneakyThrows
    private String readAll(Reader r) {
        final char[] buffer = new char[4096];
        final StringBuilder sb = new StringBuilder();
        int count;
        while ((count = r.read(buffer)) != -1) {
            sb.append(buffer, 0, count);
        }
        return sb.toString();
    }

    @SneakyThrows
    private void writeAll(Writer w, CharSequence text) {
        try {
            w.append(text);
        } finally {
            IoUtils.closeQuietly(w);
        }
    }

    private byte[] readStream(InputStream src) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IoUtils.copy(src, out);
            return out.toByteArray();
        } finally {
            IoUtils.closeQuietly(src);
        }
    }

}
