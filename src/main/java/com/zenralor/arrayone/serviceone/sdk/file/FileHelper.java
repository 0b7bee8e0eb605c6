/*
 * Wraps one file path: the constructor makes sure the file and its parent directory exist, and the
 * methods read or write it as UTF-8 text, raw bytes or a copy of another file. lastKnownModified
 * holds the modification time seen after writes through writeBytes, writeChars and copyFrom, so
 * those writes do not by themselves look like a change to the watcher. Reported changes are
 * debounced through TaskExecutor, and the listener runs from a task posted there. Methods marked
 * @SneakyThrows let IOException escape undeclared.
 */
package com.zenralor.arrayone.serviceone.sdk.file;

import android.os.FileObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.zenralor.arrayone.serviceone.sdk.device.IoUtils;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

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
    private static final String TAG = "FileHelper";
    private static final String ENCODING = "UTF-8";
    /**
     * Quiet period, in milliseconds, that must pass after the last modify event before the
     * listener is checked.
     */
    private static final int DEBOUNCE_MS = 3000;
    private final File file;
    private OnFileChangeListener listener;
    private FileObserver observer;
    private long lastKnownModified;
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            OnFileChangeListener listener = FileHelper.this.listener;
            // Checked again at run time; the stored time is updated before the callback so a later
            // event for the same write does not report it twice.
            if (listener != null && FileHelper.this.file.lastModified() != lastKnownModified) {
                lastKnownModified = FileHelper.this.file.lastModified();
                listener.onFileChanged(FileHelper.this);
            }
        }
    };

    public FileHelper(@NonNull String file) {
        this(new File(file));
    }

    public FileHelper(@NonNull File dir, @NonNull String file) {
        this(new File(dir, file));
    }

    public FileHelper(@NonNull File file) {
        this.file = file;
        // Failures to create the directory or file are only logged, so the object can still refer
        // to a missing file, for which lastModified() is 0.
        if (!file.exists()) {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                if (!dir.mkdirs()) {
                    Logger2.error(TAG, "Failed mkdirs:" + dir.getAbsolutePath());
                }
            }
            try {
                if (!file.createNewFile()) {
                    Logger2.error(TAG, "Failed createNewFile:" + file.getAbsolutePath());
                }
            } catch (IOException e) {
                Logger2.error(TAG, "Failed createNewFile io error:%s %s", file.getAbsolutePath(), e.getMessage());
            }
        }
        lastKnownModified = file.lastModified();
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public long getLastModified() {
        return lastKnownModified;
    }

    /**
     * Opens an appending, auto-flushing writer that the caller must close; returns null on
     * failure, and writes through it do not update lastKnownModified, so a watcher will treat them
     * as a change.
     */
    @Nullable
    public PrintWriter openWriter() {
        try {
            OutputStream out = new FileOutputStream(file, true);
            OutputStreamWriter stream = new OutputStreamWriter(out, ENCODING);
            return new PrintWriter(stream, true);
        } catch (FileNotFoundException e) {
            Logger2.warn(TAG, "Can't save to file：" + file.getAbsolutePath());
        } catch (UnsupportedEncodingException e) {
            Logger2.warn(TAG, "Encoding error, Can't save to file：" + file.getAbsolutePath());
        }
        return null;
    }

    public void watch(OnFileChangeListener listener) {
        // Only the first call takes effect; later calls are ignored even when they pass a
        // different listener.
        if (observer != null) {
            return;
        }

        this.listener = listener;
        FileObserver observer = new FileObserver(file.getAbsolutePath(), FileObserver.MODIFY) {
            @Override
            public void onEvent(int event, @Nullable String path) {
                // Each qualifying event cancels the pending check and reposts it, so a burst of
                // writes yields one check three seconds after the last event. Example: events at 0
                // ms and 1000 ms lead to a single check near 4000 ms.
                if (lastKnownModified != file.lastModified()) {
                    // Debounce: only the last change within the delay is reported
                    TaskExecutor.getInstance().cancel(checkTask);
                    TaskExecutor.getInstance().postDelayed(checkTask, DEBOUNCE_MS);
                }
            }
        };
        observer.startWatching();
        // Keeping the observer in this field is also what makes later watch calls return early.
        this.observer = observer;
    }

    @WorkerThread
    public void appendText(CharSequence chars) {
        writeChars(ENCODING, chars, true);
    }

    @WorkerThread
    public void writeText(CharSequence chars) {
        writeChars(ENCODING, chars, false);
    }

    @SneakyThrows
    @WorkerThread
    public byte[] readBytes() {
        return readStream(new FileInputStream(this.file));
    }

    /**
     * Truncates the file; the stored time is refreshed in finally, even if the write fails.
     */
    @SneakyThrows
    @WorkerThread
    public void writeBytes(byte[] bytes) {
        OutputStream output = new FileOutputStream(this.file);
        try {
            output.write(bytes);
        } finally {
            IoUtils.close(output);
            lastKnownModified = file.lastModified();
        }
    }

    @WorkerThread
    public String readText() {
        return readText(ENCODING);
    }

    @SneakyThrows
    @WorkerThread
    public String readText(String enc) {
        Reader reader = new InputStreamReader(new FileInputStream(file), enc);
        return readFully(reader);
    }

    /**
     * append chooses between extending and truncating the file; as in writeBytes, the stored time
     * is refreshed even on failure.
     */
    @SneakyThrows
    @WorkerThread
    public void writeChars(String enc, CharSequence chars, boolean append) {
        try {
            appendTo(new OutputStreamWriter(new FileOutputStream(file, append), enc), chars);
        } finally {
            lastKnownModified = file.lastModified();
        }
    }

    /**
     * Replaces this file's content with the other helper's file; unlike the write methods, the
     * stored time is refreshed only after a successful copy.
     */
    @SneakyThrows
    @WorkerThread
    public void copyFrom(FileHelper helper) {
        FileInputStream input = null;
        FileOutputStream output = null;

        try {
            input = new FileInputStream(helper.file);
            output = new FileOutputStream(this.file);
            IoUtils.copy(input, output);
            lastKnownModified = file.lastModified();
        } finally {
            IoUtils.closeAll(input, output);
        }
    }

    private String readFully(Reader reader) {
        try {
            return readAll(reader);
        } finally {
            IoUtils.close(reader);
        }
    }

    @SneakyThrows
    private String readAll(Reader reader) {
        char[] buffer = new char[4096];
        StringBuilder builder = new StringBuilder();
        int nRead;
        // Reads in blocks of up to 4096 chars until -1; for instance 10,000 chars may arrive as
        // 4096, 4096 and 1808.
        while ((nRead = reader.read(buffer)) != -1) {
            builder.append(buffer, 0, nRead);
        }
        return builder.toString();
    }

    /**
     * Writes the whole sequence, whatever mode the stream was opened in, and closes the writer in
     * finally even if writing throws.
     */
    @SneakyThrows
    private void appendTo(Writer writer, CharSequence chars) {
        try {
            writer.append(chars);
        } finally {
            IoUtils.close(writer);
        }
    }

    private byte[] readStream(InputStream input) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            IoUtils.copy(input, stream);
            return stream.toByteArray();
        } finally {
            IoUtils.close(input);
        }
    }

    public interface OnFileChangeListener {
        void onFileChanged(FileHelper file);
    }
}
