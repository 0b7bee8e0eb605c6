/*
 * IdProvider registered under the key "fiid", the same value as FIID_TYPE in IdKeys and IdTypes.
 * Its isEnabled reports false.
 */
package ids.provider.firebase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import ids.model.IdProvider;

import java.util.concurrent.ExecutorService;

public final class FirebaseIdProvider implements IdProvider {

    /**
     * Provider name that FirebaseIdMapper writes into each IdResult it builds.
     */
    public static final String PROVIDER_NAME = "firebase";

    private final Context context;

    private final ExecutorService executor;

    public FirebaseIdProvider(Context context, ExecutorService executor) {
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

    private FirebaseAnalytics getFirebaseAnalytics() {
        return null;
    }

    @Override
    public String getKey() {
        return "fiid";
    }

}
