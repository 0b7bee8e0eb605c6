/*
 * Adapts the ABTestingManager library to AbTestProvider. fetchConfig parses the library's code
 * string into an AbConfig, and applyCodes turns a comma-separated list back into a sparse set of
 * joined codes for the library. Every failure in either direction is swallowed.
 */
package analytics.abtest;

import android.content.Context;
import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.renvozo.library.abtesting.ABTestingManager;

import org.json.JSONObject;

/**
 * AbTestingManager wrapper.
 */
public class AbTestingManagerProvider implements AbTestProvider {
    private final Context context;

    public AbTestingManagerProvider(final Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    @WorkerThread
    public AbConfig fetchConfig() {
        try {
            final String config = ABTestingManager.getCodeString(context);

            // A null or empty string, or any parse error, leads to the null return below.
            if (config != null && config.length() > 0) {
                return new AbConfig(new JSONObject(config));
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public void applyCodes(@Nullable final String abCodes) {
        if (abCodes != null) {
            try {
                // The pattern allows spaces after each comma, so "3, 7,12" splits into 3, 7 and
                // 12. A non-numeric part makes parseInt throw, and then nothing is sent, because
                // the library is called only after the loop completes.
                final String[] codeArray = abCodes.split(",\\s*");

                if (codeArray.length > 0) {
                    final SparseBooleanArray joinCodes =
                            new SparseBooleanArray(codeArray.length);

                    for (int i = 0; i < codeArray.length; i++) {
                        joinCodes.put(Integer.parseInt(codeArray[i]), true);
                    }
                    ABTestingManager.updateJoinedCodes(context, joinCodes);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
