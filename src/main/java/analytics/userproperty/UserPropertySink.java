package analytics.userproperty;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import java.util.List;

/**
 * Analytics user property sink.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface UserPropertySink {

    /**
     * Conditional user property.
     */
    class ConditionalProperty {
        /**
         * The name is the key CompositeAnalyticsSink merges on. Fields are public and mutable, so
         * a shared instance can change after it is added. Names passed to removeProperty must be 1
         * to 24 characters.
         */
        public String name;
        public Object value;
        public long creationTimestamp;
        public long timeToLive;
    }

    /**
     * Log event and send to analytics collector.
     *
     * @param eventName name of event
     * @param params    params, can be null
     */
    void logEvent(@NonNull final String eventName,
                  @Nullable final Bundle params);

    /**
     * Add conditional property to storage.
     *
     * @param conditionalProperty property to add.
     */
    void addProperty(@NonNull final ConditionalProperty conditionalProperty);

    /**
     * Delete conditional property by name.
     *
     * @param name name of property.
     */
    void removeProperty(@Size(max = 24L, min = 1L) @NonNull final String name);

    /**
     * Get all conditional user properties.
     *
     * @return list of user properties
     */
    @WorkerThread
    @NonNull
    List<ConditionalProperty> getProperties();
}
