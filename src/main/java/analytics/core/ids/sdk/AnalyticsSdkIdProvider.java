package analytics.core.ids.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zenralor.arrayone.serviceone.Teemo;

import analytics.core.ModuleAvailability;
import ids.model.IdProvider;

import java.util.concurrent.ExecutorService;

/**
 * Supplies the analytics SDK's device id (gid) under the key "gid". The id is read on the
 * executor; the task fails when the SDK is not initialized or has no id yet.
 */
public final class AnalyticsSdkIdProvider implements IdProvider {
    public static final String PROVIDER_NAME = "teemo";

    private final Context context;
    private final ExecutorService executor;

    public AnalyticsSdkIdProvider(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    @NonNull
    @Override
    public Task<IdResult> get() {
        return Tasks.call(executor, () -> {
            String id = Teemo.isInitialized() ? Teemo.getDeviceId() : null;
            if (id == null || id.isEmpty()) {
                throw new IllegalStateException("analytics sdk has no device id yet");
            }
            return IdResult.builder()
                    .setId(id)
                    .setProviderName(PROVIDER_NAME)
                    .setLimitAdTrackingEnabled(false)
                    .build();
        });
    }

    @NonNull
    @Override
    public String getKey() {
        return "gid";
    }

    @Override
    public boolean isEnabled() {
        return ModuleAvailability.isCoreAvailable();
    }
}
