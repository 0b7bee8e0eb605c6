package app.beauty.prefs;

import android.text.TextUtils;

/**
 * Pre-release key of the subscription config, taken from a "mrsecret:&lt;key&gt;" feedback message
 * (the material configs take the same message for their own requests).
 */
public class SecretCodeConfig {

    private static final String SECRET_PREFIX = "mrsecret:";

    /** Stores the key that the subscription config request sends as its phrase. */
    public static void applySecretCode(String message) {
        if (TextUtils.isEmpty(message) || !message.startsWith(SECRET_PREFIX)) {
            return;
        }
        SubscribePrefs.setPreReleaseSubsConfig(message.substring(SECRET_PREFIX.length()).trim());
    }
}
