package ids.model;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;


/**
 * Interface for id providers with a uniform interface for fetching an id.
 */
public interface IdProvider {

    /**
     * Fetches the id and limit ad tracking info.
     */
    @NonNull
    Task<IdResult> get();

    /**
     * Short key naming the id type this provider supplies, such as "adid" or "fiid".
     */
    @NonNull
    String getKey();

    boolean isEnabled();


    /**
     * Value class containing the requested ID info.
     */
    abstract class IdResult {

        /**
         * The package-private constructor keeps subclasses inside ids.model.
         */
        IdResult() {
        }

        /**
         * Returns a fresh IdInfo.Builder each time. The id, provider name and flag must all be set
         * before build().
         */
        public static Builder builder() {
            return new IdInfo.Builder();
        }

        /**
         * The identifier value.
         */
        @NonNull
        public abstract String getId();

        /**
         * Name of the provider used for the identification.
         */
        @NonNull
        public abstract String getProviderName();

        /**
         * True if limit ad tracking is enabled.
         */
        public abstract boolean isLimitAdTrackingEnabled();


        public abstract static class Builder {

            Builder() {
            }

            public abstract Builder setId(String id);


            public abstract Builder setLimitAdTrackingEnabled(boolean limitAdTrackingEnabled);


            public abstract Builder setProviderName(String providerName);


            public abstract IdResult build();

        }

    }

}
