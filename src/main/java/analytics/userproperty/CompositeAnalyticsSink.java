/*
 * Forwards each UserPropertySink call to a list of sinks, in list order, and merges their property
 * lists into one.
 */
package analytics.userproperty;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CompositeAnalyticsSink implements UserPropertySink {
    private final List<UserPropertySink> sinks;

    public CompositeAnalyticsSink(final List<UserPropertySink> sinks) {
        // The list is stored without copying, so later changes to the caller's list change which
        // sinks are called.
        this.sinks = sinks;
    }

    @Override
    public void logEvent(@NonNull final String eventName, @Nullable final Bundle params) {
        for (int i=0; i<sinks.size(); i++) {
            sinks.get(i).logEvent(eventName, params);
        }
    }

    @Override
    public void addProperty(@NonNull final ConditionalProperty conditionalProperty) {
        for (int i=0; i<sinks.size(); i++) {
            sinks.get(i).addProperty(conditionalProperty);
        }
    }

    @Override
    public void removeProperty(@NonNull final String name) {
        for (int i=0; i<sinks.size(); i++) {
            sinks.get(i).removeProperty(name);
        }
    }

    @NonNull
    @Override
    public List<ConditionalProperty> getProperties() {
        // Merges by property name, and the later sink in the list wins. For example, if sinks A
        // and B both hold "tier", B's entry is returned. The result follows HashMap iteration
        // order, not sink order.
        final HashMap<String, ConditionalProperty> properties = new HashMap<>();
        for (int i=0; i<sinks.size(); i++) {
            final List<ConditionalProperty> sinkProperties = sinks.get(i).getProperties();
            for (int j=0; j<sinkProperties.size(); j++) {
                final ConditionalProperty property = sinkProperties.get(j);
                properties.put(property.name, property);
            }
        }
        return new ArrayList<>(properties.values());
    }
}
