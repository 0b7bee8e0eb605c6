/*
 * Holds a per-install token, persisted in the default SharedPreferences so it survives restarts,
 * plus a status code from the STATUS_ constants. getInstance() reaches the store owned by
 * RemoteApp's IdStoreHolder component. getToken() loads the token lazily and creates it on first
 * use.
 */
package ids.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.gms.tasks.Task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.UUID;

import remote.app.RemoteApp;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class IdStore {

    private static final String TOKEN_KEY = "meituRemote";

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

    }

    public static final int STATUS_NONE    = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_READY   = 2;
    public static final int STATUS_FAILED  = 3;
    public static final int STATUS_EXPIRED = 4;

    private final Context context;
    private final SharedPreferences prefs;

    private final Object lock = new Object();

    String token = null;
    /**
     * Package-private, like token, so IdStoreCallable can read both directly. A new store starts
     * at STATUS_NONE.
     */
    int status = STATUS_NONE;

    IdStore(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /**
     * A random UUID's 16 bytes, Base64-encoded URL-safe without padding or line breaks, give a
     * 22-character token: 128 bits at 6 bits per character, rounded up.
     */
    private static String generateToken() {
        UUID uuid = UUID.randomUUID();
        byte[] data = toBytes(uuid);
        return Base64.encodeToString(data, Base64.NO_WRAP|Base64.NO_PADDING|Base64.URL_SAFE);
    }

    public static IdStore getInstance() {
        RemoteApp app = RemoteApp.getInstance();
        return app.getComponent(IdStoreHolder.class).getStore();
    }

    public int getStatus() {
        return status;
    }

    private static byte[] toBytes(UUID uuid) {
        // ByteBuffer is big-endian by default, so the high 64 bits come first, then the low 64.
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());

        return bb.array();
    }

    @NonNull
    public String getToken() {
        if (token == null) {
            // Checks the cached field first, then the stored value, so a token is generated only
            // when neither exists.
            token = prefs.getString(TOKEN_KEY, null);
            if (token == null) {
                synchronized (lock) {
                    // Re-checked under the lock because another thread may have generated a token
                    // while this one waited.
                    if (token == null) {
                        String newToken = generateToken();
                        // apply() writes in the background. Setting the field right after means
                        // later calls skip the preferences.
                        prefs.edit().putString(TOKEN_KEY, newToken).apply();
                        token = newToken;
                    }
                }
            }
        }

        return token;
    }

    @NonNull
    public Task<IdEntry> getEntryTask() {
        return null;
    }

}
