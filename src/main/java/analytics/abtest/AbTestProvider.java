/*
 * Defines how A/B test configuration is fetched and how joined test codes are applied, along with
 * two immutable value types built from JSON. AbConfig reads a "version" string and an "ab_codes"
 * array, and hands each array element to AbCode, which requires integer "code" and "count" fields.
 * joinCodes turns the parsed codes into the comma-separated form that applyCodes implementations
 * split back apart. JSON errors are thrown unchecked rather than declared.
 */
package analytics.abtest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ab test provider.
 */
public interface AbTestProvider {

    /**
     * get ab-test config data.
     */
    @Nullable
    @WorkerThread
    AbConfig fetchConfig();

    /**
     * apply ab-test codes.
     */
    @WorkerThread
    void applyCodes(@Nullable final String abCodes);

    boolean isEnabled();

    /**
     * Ab test codes.
     */
    final class AbCode {
        private final int code;
        private final int count;

        AbCode(JSONObject json) throws JSONException {
            this(json.getInt("code"), json.getInt("count"));
        }

        AbCode(final int code, final int count) {
            this.code = code;
            this.count = count;
        }

        /**
         * Returns an empty array, not null, for a null or empty JSON array, so codes built from
         * JSON is never null. A malformed element stops the whole parse and rethrows its
         * JSONException unchecked.
         */
        static AbCode[] parseArray(@Nullable final JSONArray json) {
            try {
                if (json != null && json.length() != 0) {
                    AbCode[] codes = new AbCode[json.length()];

                    for (int i = 0; i < json.length(); ++i) {
                        codes[i] = new AbCode(json.getJSONObject(i));
                    }

                    return codes;
                } else {
                    return new AbCode[0];
                }
            } catch (Throwable e) {
                // sneakyThrow never returns; the throw keyword here only satisfies the compiler's
                // flow analysis.
                throw sneakyThrow(e);
            }
        }

        public int getCode() {
            return code;
        }

        public int getCount() {
            return count;
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Ab test config.
     */
    final class AbConfig {
        private final String version;
        private final AbCode[] codes;

        AbConfig(JSONObject json) throws JSONException {
            this(json.getString("version"),
                    AbCode.parseArray(json.getJSONArray("ab_codes")));
        }

        AbConfig(final String version, @NonNull final AbCode... codes) {
            this.version = version;
            this.codes = codes;
        }

        public AbCode[] getCodes() {
            return codes;
        }

        public String joinCodes() {
            // Returns null rather than an empty string when there are no codes, and
            // AbTestingManagerProvider.applyCodes skips null.
            if (codes.length == 0) {
                return null;
            }

            final StringBuilder builder = new StringBuilder();

            // Example: codes 3, 7 and 12 yield "3,7,12"; the index check puts a comma only between
            // entries, never after the last one.
            for (int i = 0; i < codes.length; i++) {
                builder.append(codes[i].code);
                if (i + 1 < codes.length) {
                    builder.append(',');
                }
            }

            return builder.toString();
        }

        public String getVersion() {
            return version;
        }
    }
}
