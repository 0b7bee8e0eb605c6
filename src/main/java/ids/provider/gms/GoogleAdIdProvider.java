/*
 * Advertising-id provider that AdIdProvider delegates to when the advertising id module is
 * available. It shares the key "adid" with AdIdProvider.
 */
package ids.provider.gms;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import ids.model.IdProvider;

import java.util.concurrent.ExecutorService;

final class GoogleAdIdProvider implements IdProvider {

    /**
     * Provider name that GoogleAdIdCallable writes into each IdResult.
     */
    public static final String PROVIDER_NAME = "google";

    /**
     * Package-private so GoogleAdIdCallable can hand it to AdvertisingIdClient.
     */
    final Context context;

    private final ExecutorService executor;

    GoogleAdIdProvider(Context context, ExecutorService executor) {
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
        return "adid";
    }

}
