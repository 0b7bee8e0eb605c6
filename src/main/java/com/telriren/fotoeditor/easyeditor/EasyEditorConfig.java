/*
 * Keeps easy-editor settings in one lazily created PrefsBase file named by CONFIG_NAME, which
 * every static method reads and writes. It stores the last saved filter id and a cached
 * smile-effect support flag. The flag has three stored states: -1 for never probed, 0 for
 * unsupported and 1 for supported. isSmileEffectSupported can only return true after
 * initSmileEffectSupport has stored its result.
 */
package com.telriren.fotoeditor.easyeditor;

import android.content.Context;

import com.elrovio.util.GlesCapabilityChecker;
import com.elrovio.util.common.PrefsBase;

import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;

public class EasyEditorConfig extends PrefsBase {
    public static final String CONFIG_NAME = "EasyEditor_Config";
    private static final String KEY_LAST_SAVE_FILTER_ID="LAST_SAVE_FILTER_ID";
    private static final String KEY_SUPPORT_SMILE_EFFECT = "SUPPORT_SMILE_EFFECT";

    private EasyEditorConfig(Context context, String configFileName) {
        super(context, configFileName);
    }

    private static EasyEditorConfig sInstance;

    /**
     * Creates the instance from the application context on the first call and returns that same
     * instance on every later call.
     */
    private static PrefsBase getConfig() {
        if (sInstance == null) {
            sInstance = new EasyEditorConfig(AppContext.getContext(), CONFIG_NAME);
        }
        return sInstance;
    }

    public static void setLastSaveFilterId(int id) {
        getConfig().putInt(KEY_LAST_SAVE_FILTER_ID, id);
    }

    public static int getLastSaveFilterId() {
        // Returns 0 when no filter id has been saved yet.
        return getConfig().getInt(KEY_LAST_SAVE_FILTER_ID, 0);
    }

    public static boolean isSmileEffectSupported() {

        // Both -1 (never probed) and 0 (unsupported) read as false here.
        return getConfig().getInt(KEY_SUPPORT_SMILE_EFFECT, -1) == 1;
    }

    public static void initSmileEffectSupport() {
        // Probes only once, because any stored 0 or 1 skips the check. The first result then stays
        // in the prefs file from then on.
        if (getConfig().getInt(KEY_SUPPORT_SMILE_EFFECT, -1) != -1) {
            return;
        }
        int support = 0;
        // The flag becomes 1 only when both the GL3 check and the float render target check pass;
        // in every other case 0 is stored.
        if (AppSettings.checkGl3Support(AppContext.getContext(), false)) {
            if (GlesCapabilityChecker.isFloatRenderTargetSupported()) {
                support = 1;
            }
        }
        getConfig().putInt(KEY_SUPPORT_SMILE_EFFECT, support);
    }

}
