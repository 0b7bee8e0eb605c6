/*
 * Implements UserPropertySink on top of Firebase Analytics. As shown, every operation has an empty
 * body, both client getters return null and getProperties returns null. AnalyticsHub creates it
 * only when ModuleAvailability.isFirebaseAvailable returns true.
 */
package analytics.userproperty;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * Firebase analytics user property.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class FirebaseUserPropertySink implements UserPropertySink {

    private static final String appOrigin = "app";

    private static final Object lock = new Object();

    private final Context context;

    public FirebaseUserPropertySink(final Context context) {
        this.context = context;
    }

    /**
     * Returns null, so any caller has to handle a missing analytics instance.
     */
    private FirebaseAnalytics getFirebaseAnalytics() {
        return null;
    }

    private com.google.firebase.analytics.connector.AnalyticsConnector getAnalyticsClient() {
        return null;
    }

    @Override
    public void logEvent(@NonNull final String eventName, @Nullable final Bundle params) {
    }

    @Override
    public void addProperty(@NonNull final ConditionalProperty conditionalProperty) {
    }

    @Override
    public void removeProperty(@NonNull final String name) {
    }

    @Override
    public List<ConditionalProperty> getProperties() {
        return null;
    }
}
