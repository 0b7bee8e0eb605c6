/*
 * Public facade for the advertising id that picks a delegate once, at construction, and forwards
 * get() and isEnabled() to it. getKey() answers "adid" itself, the same key both delegates return.
 */
package ids.provider.gms;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import analytics.core.ModuleAvailability;

import ids.model.IdProvider;

import java.util.concurrent.ExecutorService;

public class AdIdProvider implements IdProvider {

    private final IdProvider provider;

    public AdIdProvider(Context context, ExecutorService executor) {
        // GoogleAdIdProvider is used when ModuleAvailability.isAdvertisingIdAvailable() is true,
        // NoOpAdIdProvider otherwise. The choice is never revisited for this instance.
        this.provider = ModuleAvailability.isAdvertisingIdAvailable()
                ? new GoogleAdIdProvider(context, executor)
                : new NoOpAdIdProvider();
    }

    @NonNull
    @Override
    public Task<IdResult> get() {
        return provider.get();
    }

    @Override
    public boolean isEnabled() {
        return provider.isEnabled();
    }

    @NonNull
    @Override
    public String getKey() {
        return "adid";
    }

}
