/*
 * Immutable value type behind IdProvider.IdResult, created only through the nested Builder that
 * IdResult.builder() returns. The setters reject null, and build() rejects any property left
 * unset, so every IdInfo holds a non-null id and provider name. equals, hashCode and toString all
 * cover the same three fields.
 */
package ids.model;

import androidx.annotation.NonNull;

final class IdInfo extends IdProvider.IdResult {

    private final String id;
    private final String providerName;
    private final boolean limitAdTrackingEnabled;

    private IdInfo(String id, String providerName, boolean limitAdTrackingEnabled) {
        this.id = id;
        this.providerName = providerName;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    @NonNull
    @Override
    public String getProviderName() {
        return providerName;
    }

    @Override
    public boolean isLimitAdTrackingEnabled() {
        return limitAdTrackingEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any IdResult, not only IdInfo, through its getters, so equality rests
        // only on the three property values.
        if (o instanceof IdProvider.IdResult) {
            IdProvider.IdResult that = (IdProvider.IdResult) o;
            return id.equals(that.getId())
                    && providerName.equals(that.getProviderName())
                    && limitAdTrackingEnabled == that.isLimitAdTrackingEnabled();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in order: id's hash XOR 1000003, times 1000003, XOR providerName's
        // hash, times 1000003, XOR 1231 for true or 1237 for false, the same values
        // Boolean.hashCode uses. Objects equal by equals get equal hashes because both use the
        // same fields.
        return ((id.hashCode() ^ 1000003) * 1000003 ^ providerName.hashCode()) * 1000003
                ^ (limitAdTrackingEnabled ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "IdInfo{id=" + id + ", providerName=" + providerName
                + ", limitAdTrackingEnabled=" + limitAdTrackingEnabled + "}";
    }

    static final class Builder extends IdProvider.IdResult.Builder {

        private String id;
        private String providerName;
        /**
         * Boxed so that null can mean the flag was never set, which build() then reports as
         * missing.
         */
        private Boolean limitAdTrackingEnabled;

        @Override
        public IdProvider.IdResult.Builder setId(String id) {
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        @Override
        public IdProvider.IdResult.Builder setProviderName(String providerName) {
            if (providerName == null) {
                throw new NullPointerException("Null providerName");
            }
            this.providerName = providerName;
            return this;
        }

        @Override
        public IdProvider.IdResult.Builder setLimitAdTrackingEnabled(boolean limitAdTrackingEnabled) {
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
            return this;
        }

        @Override
        public IdProvider.IdResult build() {
            // Collects the name of each unset property. With only id set, the message becomes
            // "Missing required properties: providerName limitAdTrackingEnabled".
            String missing = "";
            if (id == null) {
                missing = missing + " id";
            }
            if (providerName == null) {
                missing = missing + " providerName";
            }
            if (limitAdTrackingEnabled == null) {
                missing = missing + " limitAdTrackingEnabled";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new IdInfo(id, providerName, limitAdTrackingEnabled);
        }
    }
}
