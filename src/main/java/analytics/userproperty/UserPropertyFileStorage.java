/*
 * Package-private storage for conditional user properties. An in-memory concurrent map keyed by
 * property name serves prefix queries and removals, and an AtomicFile in the app's files directory
 * holds the PropertyListStore JSON as UTF-8. readProperties and writeProperties are synchronized
 * on the instance, so a read and a write through the same object never interleave, and both are
 * marked for worker threads. StorageReadTask wraps a read as a Callable for an executor. Reading
 * returns the parsed store and leaves the in-memory map unchanged.
 */
package analytics.userproperty;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;
import androidx.core.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * User properties storage.
 */
final class UserPropertyFileStorage {
    private static final String fileName = "meituRemoteConditionalUserProperties";
    private static final String charsetName = "UTF-8";

    @GuardedBy("UserPropertyStorageClient.class")
    private final Map<String, UserPropertySink.ConditionalProperty> properties;

    private final Handler mainHandler;
    private final AtomicFile file;

    private final Context context;
    private final ExecutorService executor;

    UserPropertyFileStorage(final Context context, final ExecutorService executor) {
        this.properties = new ConcurrentHashMap<>();
        this.mainHandler = new Handler(Looper.getMainLooper());

        this.context = context;
        this.executor = executor;
        
        this.file = new AtomicFile(new File(context.getFilesDir(),fileName));
    }

    public void addProperty(@NonNull final UserPropertySink.ConditionalProperty conditionalProperty) {

    }

    @WorkerThread
    List<UserPropertySink.ConditionalProperty> getPropertiesByPrefix(
            @Nullable @Size(max = 23, min = 1) final String prefix) {

        // A null prefix returns every stored property. Either branch returns a new list, so later
        // map changes do not alter it.
        if (prefix == null) {
            return new ArrayList<>(properties.values());
        } else {
            final List<UserPropertySink.ConditionalProperty> result = new ArrayList<>(properties.size());
            for (Map.Entry<String, UserPropertySink.ConditionalProperty> pair : properties.entrySet()) {
                // Example: the prefix "ab_" matches keys "ab_group" and "ab_x" but not "xab_",
                // because the test is on the start of the name.
                if (pair.getKey().startsWith(prefix)) {
                    result.add(pair.getValue());
                }
            }
            return result;
        }
    }

    void removeProperty(@NonNull @Size(max = 24, min = 1) final String name) {
        // Removing a name that is not present leaves the map unchanged.
        properties.remove(name);
    }

    @WorkerThread
    final synchronized PropertyListStore readProperties() {
        try {
            // Reads the whole file and then decodes it. A missing file, invalid JSON or a missing
            // properties array all throw, and the error is rethrown unchecked.
            return PropertyListStore.fromJson(new JSONObject(new String(file.readFully(), charsetName)));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @WorkerThread
    private synchronized void writeProperties(final PropertyListStore store) {
        FileOutputStream outputStream = null;
        try {
            outputStream = file.startWrite();
            outputStream.write(store.getJson().toString().getBytes(charsetName));
        } catch (Throwable e) {
            // failWrite discards the new data and keeps the previous file contents. finishWrite
            // below is reached only when the write succeeded.
            file.failWrite(outputStream);
            throw sneakyThrow(e);
        }
        file.finishWrite(outputStream);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static class StorageReadTask implements Callable<Void> {
        final UserPropertyFileStorage storage;

        StorageReadTask(final UserPropertyFileStorage storage) {
            this.storage = storage;
        }

        @Override
        public Void call() {
            // The returned store is not kept. An exception from the read propagates out of call,
            // so an executor reports it through the task's Future.
            storage.readProperties();
            return null;
        }
    }
}
