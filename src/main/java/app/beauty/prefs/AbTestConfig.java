/*
 * Persists A/B-test flags in one store named setting_abtest: an on/off switch and a text value for
 * a local config, per-state shown flags for score, pull and apply tests, and per-code stored
 * flags. Every static accessor goes through the lazily built singleton, so all callers share one
 * store. Most accessors return false or an empty string, or skip the write, when the context is
 * null. The shown and stored flags are only ever set to true here, so a state or code once marked
 * stays marked.
 */
package app.beauty.prefs;

import android.content.Context;

import com.elrovio.util.common.PrefsBase;

public class AbTestConfig extends PrefsBase {

    private static final String PREF_NAME = "setting_abtest";

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AbTestConfig instance = null;

    private AbTestConfig(Context context) {
        super(context, PREF_NAME);
    }

    /**
     * The context of the first call builds the instance. Later calls ignore their context and get
     * the same object.
     */
    private static AbTestConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AbTestConfig.class) {
                if (instance == null) {
                    instance = new AbTestConfig(context);
                }
            }
        }
        return instance;
    }

    /**
     * Read by isUseLocal and written by setUseLocal. It is separate from the text under
     * localConfigKey, so switching it off keeps the stored config.
     */
    private static final String useLocalKey = "KEY_USE_LOCAL";

    private static final String localConfigKey = "KEY_LOCAL_CONFIG";

    /**
     * This prefix is joined with a test state, so state 2 uses KEY_PULL_TEST_SUFFIX_2 and each
     * state keeps its own flag.
     */
    private static final String pullTestSuffixKey = "KEY_PULL_TEST_SUFFIX_";

    private static final String applyTestSuffixKey = "KEY_APPLY_TEST_SUFFIX_";

    /**
     * These are the state values callers pass to the per-state methods. Any int works, because the
     * value is only appended to a key.
     */
    public static final int TEST_STATE_0 = 0;

    public static final int TEST_STATE_1 = 1;

    public static final int TEST_STATE_2 = 2;

    /**
     * Works like the other suffix keys: score state 1 reads and writes KEY_S_SCORE_SUFFIX_1.
     */
    private static final String scoreSuffixKey = "KEY_S_SCORE_SUFFIX_";

    public static String getLocalConfig(Context context) {
        if (context == null) return "";
        return getInstance(context).getString(localConfigKey, "");
    }

    public static boolean isUseLocal(Context context) {
        if (context == null) return false;
        return getInstance(context).getBoolean(useLocalKey, false);
    }

    public static boolean isScoreShown(Context context, int testState) {
        if (context == null) return false;
        return getInstance(context).getBoolean(scoreSuffixKey + testState, false);
    }

    public static void markScoreShown(Context context, int testState) {
        if (context == null) return;
        getInstance(context).putBoolean(scoreSuffixKey + testState, true);
    }

    public static void markApplyTestShown(Context context, int testState) {
        if (context == null) return;
        getInstance(context).putBoolean(applyTestSuffixKey + testState, true);
    }

    public static void markPullTestShown(Context context, int testState) {
        if (context == null) return;
        getInstance(context).putBoolean(pullTestSuffixKey + testState, true);
    }

    public static boolean isApplyTestShown(Context context, int testState) {
        if (context == null) return false;
        return getInstance(context).getBoolean(applyTestSuffixKey + testState, false);
    }

    public static boolean isPullTestShown(Context context, int testState) {
        if (context == null) return false;
        return getInstance(context).getBoolean(pullTestSuffixKey + testState, false);
    }

    public static void setUseLocal(Context context, boolean use) {
        if (context == null) return;
        getInstance(context).putBoolean(useLocalKey, use);
    }

    public static void setLocalConfig(Context context, String config) {
        if (context == null) return;
        getInstance(context).putString(localConfigKey, config);
    }
    /**
     * Whether the A/B test code was stored as one this user entered.
     */
    public static boolean isStored(Context context, int code) {
        // The key is the prefix plus the code, so code 7 reads abtest_stored_7. The getter passes
        // false as the default.
        return getInstance(context).getBoolean("abtest_stored_" + code, false);
    }

    /**
     * Only ever writes true. Nothing in this class clears a stored code.
     */
    public static void store(Context context, int code) {
        getInstance(context).putBoolean("abtest_stored_" + code, true);
    }
}
