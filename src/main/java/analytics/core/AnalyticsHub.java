/*
 * Builds the analytics components that depend on optional libraries: a composite user property
 * sink, an A/B test provider and a read-only list of ID providers. Each factory asks
 * ModuleAvailability which libraries are present at runtime and creates only the matching classes.
 * The shared context and executor are passed to every component it creates. Each component is
 * built once in the constructor and handed out unchanged by the getters.
 */
package analytics.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import analytics.abtest.AbTestProvider;
import analytics.abtest.AbTestingManagerProvider;
import analytics.abtest.NoOpAbTestProvider;
import ids.model.IdProvider;
import ids.provider.firebase.FirebaseIdProvider;
import ids.provider.gms.AdIdProvider;
import analytics.core.ids.sdk.AnalyticsSdkIdProvider;
import analytics.userproperty.AnalyticsUserPropertyStore;
import analytics.userproperty.CompositeAnalyticsSink;
import analytics.userproperty.FirebaseUserPropertySink;
import analytics.userproperty.UserPropertySink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * analytics 相关入口操作集合.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AnalyticsHub {
    private final Context context;
    private final ExecutorService executor;

    private final AbTestProvider abTestProvider;
    private final UserPropertySink userPropertySink;
    private final List<IdProvider> modules;

    public AnalyticsHub(final Context context,
                        final ExecutorService executor) {
        this.context = context;
        this.executor = executor;
        // The factories read the context and executor fields, so both must be assigned before
        // these calls.
        this.userPropertySink = createUserPropertySink();
        this.abTestProvider = createAbTestProvider();
        this.modules = createModules();
    }

    private UserPropertySink createUserPropertySink() {
        final List<UserPropertySink> sinks = new ArrayList<>(2);

        if (ModuleAvailability.isFirebaseAvailable()) {
            sinks.add(new FirebaseUserPropertySink(context));
        }

        if (ModuleAvailability.isCoreAvailable()) {
            sinks.add(new AnalyticsUserPropertyStore(context, executor));
        }

        // When neither library is present the composite holds no sinks, so every call on it does
        // nothing and getProperties returns an empty list.
        return new CompositeAnalyticsSink(sinks);
    }

    private List<IdProvider> createModules() {
        final List<IdProvider> modules = new ArrayList<>(3);

        if (ModuleAvailability.isFirebaseAvailable()) {
            modules.add(new FirebaseIdProvider(context, executor));
        }
        if (ModuleAvailability.isCoreAvailable()) {
            modules.add(new AnalyticsSdkIdProvider(context, executor));
        }
        if (ModuleAvailability.isAdvertisingIdAvailable()) {
            modules.add(new AdIdProvider(context, executor));
        }

        // The list is fixed once built, and getModules returns this same unmodifiable view to
        // every caller.
        return Collections.unmodifiableList(modules);
    }

    private AbTestProvider createAbTestProvider() {
        // Falls back to the no-op provider when the library is missing, so getAbTestProvider never
        // returns null.
        return ModuleAvailability.isAbTestingAvailable() ?
                new AbTestingManagerProvider(context) : new NoOpAbTestProvider();
    }

    public UserPropertySink getUserPropertySink() {
        return userPropertySink;
    }

    public List<IdProvider> getModules() {
        return modules;
    }

    @NonNull
    public AbTestProvider getAbTestProvider() {
        return abTestProvider;
    }
}
