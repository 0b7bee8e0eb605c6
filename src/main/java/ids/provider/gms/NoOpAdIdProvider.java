/*
 * Fallback advertising-id provider that AdIdProvider picks when the module is unavailable. Its
 * isEnabled reports false, and its key stays "adid".
 */
package ids.provider.gms;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import ids.model.IdProvider;

final class NoOpAdIdProvider implements IdProvider {

    @NonNull
    @Override
    public Task<IdResult> get() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getKey() {
        return "adid";
    }

}
