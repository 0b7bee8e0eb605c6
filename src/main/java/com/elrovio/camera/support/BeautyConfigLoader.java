package com.elrovio.camera.support;

import android.content.Context;
import android.text.TextUtils;

import com.elrovio.camera.datas.BeautyDefaultConfigVaule;
import com.google.gson.Gson;
import com.renvozo.library.util.Debug.Debug;

import app.beauty.prefs.DefaultConfigPrefs;

/**
 * Loads the default beauty config: the JSON stored in DefaultConfigPrefs under the user's config
 * key. getDefaultConfig keeps the last one loaded; load and loadDefaultConfig read it again.
 */
public final class BeautyConfigLoader {

    private static volatile BeautyDefaultConfigVaule config;

    private BeautyConfigLoader() {
    }

    /** Null when no config is stored or it cannot be read. */
    public static BeautyDefaultConfigVaule load(Context context) {
        String key = DefaultConfigPrefs.getConfigKey(context);
        String json = TextUtils.isEmpty(key) ? null : DefaultConfigPrefs.getConfig(context, key);
        BeautyDefaultConfigVaule loaded = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                loaded = new Gson().fromJson(json, BeautyDefaultConfigVaule.class);
            } catch (Exception e) {
                Debug.error(e);
            }
        }
        config = loaded;
        return loaded;
    }

    public static BeautyDefaultConfigVaule loadDefaultConfig(Context context) {
        return load(context);
    }

    public static BeautyDefaultConfigVaule getDefaultConfig(Context context) {
        BeautyDefaultConfigVaule cached = config;
        return cached != null ? cached : load(context);
    }

    /** Whether a config has been loaded. */
    public static boolean isConfigReady() {
        return config != null;
    }
}
