/*
 * Keeps one album setting, whether the ripple is shown, in a store named AlbumConfig, reached
 * through a synchronized, lazily created singleton.
 */
package app.beauty.prefs;

import android.content.Context;

import com.elrovio.util.common.PrefsBase;

/**
 * 相册的 SharedPreferences 文件
 */
public class AlbumConfig extends PrefsBase {

    private static final String NAME = "AlbumConfig";

    private static AlbumConfig instance;

    private static final String showRippleKey = "SHOW_RIPPLE";

    public AlbumConfig(Context context, String name) {
        super(context, name);
    }

    private static synchronized PrefsBase getInstance(Context context) {
        if (instance == null) {
            instance = new AlbumConfig(context, NAME);
        }
        return instance;
    }

    public static boolean isShowRipple(Context context) {
        if (context == null)
            return false;
        // Defaults to true until setShowRipple stores a value. A null context still gives false.
        return getInstance(context).getBoolean(showRippleKey, true);
    }

    public static void setShowRipple(Context context, boolean isShow) {
        if (context == null)
            return;
        getInstance(context).putBoolean(showRippleKey, isShow);
    }
}
