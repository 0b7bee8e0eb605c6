/*
 * Records which push message ids were received and which were loaded, each as a string of "<id>"
 * tokens under its own key. The record methods append a token and the has methods search for it,
 * so "<12>" does not match inside "<112>".
 */
package app.beauty.prefs;

import android.content.Context;

import com.elrovio.util.common.PrefsBase;

public class PushConfig  {

    public static final String PREF_NAME = "PUSHCONFIG";
    public static final String KEY_PUSH_IDS = "PUSH_IDS";
    public static final String KEY_LOAD_PUSH_IDS = "LOAD_PUSH_IDS";
    private static PrefsBase instance;

    private synchronized static PrefsBase getPrefs(Context context) {
        if (instance == null) {
            instance = new PrefsBase(context, PREF_NAME);
        }
        return instance;
    }
    /**
     * 记录消息Id
     *
     * @param messageId 消息id
     */
    public static void recordPushId(Context context, int messageId) {
        PrefsBase prefsConfig = PushConfig.getPrefs(context);
        String message = prefsConfig.getString(PushConfig.KEY_PUSH_IDS, "");
        // Appends without checking, so recording the same id twice stores it twice; lookups still
        // give the same answer.
        message = message + "<" + messageId + ">";
        prefsConfig.putString(PushConfig.KEY_PUSH_IDS, message);
    }

    public static boolean hasLoadPushId(Context context, int messageId) {
        // A missing key reads as null and gives false, as does any id that was never recorded.
        String messageIds = PushConfig.getPrefs(context).getString(PushConfig.KEY_LOAD_PUSH_IDS, null);
        return (messageIds != null && messageIds.contains("<" + messageId + ">"));
    }

    public static boolean hasPushId(Context context, int messageId) {
        String messageIds = PushConfig.getPrefs(context).getString(PushConfig.KEY_PUSH_IDS, null);
        return (messageIds != null && messageIds.contains("<" + messageId + ">"));
    }

    public static void recordLoadPushId(Context context, int messageId) {
        PrefsBase prefsConfig = PushConfig.getPrefs(context);
        String message = prefsConfig.getString(PushConfig.KEY_LOAD_PUSH_IDS, "");
        message = message + "<" + messageId + ">";
        prefsConfig.putString(PushConfig.KEY_LOAD_PUSH_IDS, message);
    }

}
