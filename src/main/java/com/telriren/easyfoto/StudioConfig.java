/*
 * Keeps three on/off flags for the studio screens in one PrefsBase instance, which every static
 * getter and setter reaches through getPrefs. Each flag has a setter and a getter that share one
 * key constant. Every getter falls back to false except the makeup guide getter.
 */
package com.telriren.easyfoto;

import android.content.Context;
import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;
import com.elrovio.util.common.PrefsBase;

public class StudioConfig extends PrefsBase {
    public static final String PREF_FILE_NAME = "Studio_Config";

    /**
     * Created on the first getPrefs call and reused after that.
     */
    private static StudioConfig sInstance;

    private static final String KEY_CLICK_MULTI_FACE = "HAS_CLICK_MULTI_FACE";
    private static final String KEY_SHOW_SHAPE_GUIDE = "HAS_SHOW_SHAPE_GUIDE";
    private static final String KEY_SHOW_MAKEUP_GUIDE = "HAS_SHOW_MAKEUP_GUIDE";

    private StudioConfig(Context c, String n) {
        super(c, n);
    }

    public static void setClickMultiFace(boolean b) {
        getPrefs().putBoolean(KEY_CLICK_MULTI_FACE, b);
    }

    public static void setShowMakeupGuide(boolean b) {
        getPrefs().putBoolean(KEY_SHOW_MAKEUP_GUIDE, b);
    }

    /**
     * The constructor is private, so this is the only place an instance is made; it passes the
     * application context from AppContext and the name Studio_Config.
     */
    private static PrefsBase getPrefs() {
        if (sInstance == null) {
            sInstance = new StudioConfig(AppContext.getContext(), PREF_FILE_NAME);
        }
        return sInstance;
    }

    public static boolean isClickMultiFace() {
        return getPrefs().getBoolean(KEY_CLICK_MULTI_FACE, false);
    }

    // Defaults to whether the user is new when nothing has been stored yet
    public static boolean isShowMakeupGuide() {
        // isNewUser runs on every read, even when a value is already stored, because Java
        // evaluates the default argument before getBoolean runs.
        return getPrefs().getBoolean(KEY_SHOW_MAKEUP_GUIDE, AppSettings.isNewUser(AppContext.getContext()));
    }

    public static boolean isShowShapeGuide() {
        return getPrefs().getBoolean(KEY_SHOW_SHAPE_GUIDE, false);
    }
    public static void setShowShapeGuide(boolean b) {
        getPrefs().putBoolean(KEY_SHOW_SHAPE_GUIDE, b);
    }
}
