/*
 * IdProvider for the gid type. Its key "gid" matches GID_TYPE in IdKeys and IdTypes, and its
 * isEnabled reports false.
 */
package lib.remote.app.analytics.ids.gid;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import ids.model.IdProvider;

import java.util.concurrent.ExecutorService;

public final class GidProvider implements IdProvider {

    /**
     * Provider name that GidCallable writes into each IdResult it builds.
     */
    public static final String PROVIDER_NAME = "acme";

    private final Context context;

    private final ExecutorService executor;

    public GidProvider(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }


    @NonNull
    @Override
    public Task<IdResult> get() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @NonNull
    @Override
    public String getKey() {
        return "gid";
    }

}
