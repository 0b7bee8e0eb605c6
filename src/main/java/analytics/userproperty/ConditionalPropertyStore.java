/*
 * Package-private holder for conditional user properties. It is set up with an in-memory
 * concurrent map, a main-thread Handler and an AtomicFile in the app's files directory.
 * addProperty and removeProperty return without changing any state. getProperties and
 * getPropertiesFiltered, which filters by origin and an optional event name, return null, and
 * logEvent does nothing.
 */
package analytics.userproperty;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.AtomicFile;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Conditional user property.
 */
final class ConditionalPropertyStore {
    private static final String fileName = "meituRemoteConditionalUserProperty";
    private static final String charsetName = "UTF-8";

    /**
     * A ConcurrentHashMap, so single reads and writes on it need no outside lock.
     */
    @GuardedBy("MeituConditionalUserProperty.class")
    private final Map<String, UserPropertySink.ConditionalProperty> properties;

    private final Handler mainHandler;
    private final AtomicFile file;

    private final Context context;
    private final ExecutorService executor;

    ConditionalPropertyStore(final Context context, final ExecutorService executor) {
        this.properties = new ConcurrentHashMap<>();
        // The Handler is bound to the main looper, whichever thread builds this object.
        this.mainHandler = new Handler(Looper.getMainLooper());

        this.context = context;
        this.executor = executor;

        // AtomicFile writes through a backup, so a reader sees either the old contents or the new
        // ones, never a partly written file.
        this.file = new AtomicFile(new File(context.getFilesDir(), fileName));
    }

    public void addProperty(@NonNull UserPropertySink.ConditionalProperty conditionalProperty) {

        final Map<String, UserPropertySink.ConditionalProperty> deltaProperties = new HashMap<>(1);
    }

    public void removeProperty(@NonNull final String name) {

    }

    public List<UserPropertySink.ConditionalProperty> getProperties() {
        // Returns null rather than an empty list, so callers must check for null.
        return null;
    }

    public List<UserPropertySink.ConditionalProperty> getPropertiesFiltered(
            @NonNull final String origin,
            @Nullable final String eventName) {

        return null;
    }

    public void logEvent(@NonNull final String eventName,
                         @Nullable final String origin,
                         @Nullable final Bundle params) {

    }
}
