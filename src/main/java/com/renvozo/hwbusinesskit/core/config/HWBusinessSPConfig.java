/*
 * Keeps one lazily created preferences store, opened on the application context from
 * BaseApplication. Static helpers read and write a user agent string in it, and LocalConfigHelper
 * uses the same store for a boolean flag.
 */
package com.renvozo.hwbusinesskit.core.config;

import android.content.Context;
import android.text.TextUtils;

import com.renvozo.library.application.BaseApplication;

/**
 * 管理默认广告平台的配置信息的SharePreference
 */
public class HWBusinessSPConfig extends SPConfig {

    private static volatile HWBusinessSPConfig INSTANCE;
    private static final String HW_BUSINESS_KIT_SHARED_PREFERENCES_NAME = "hw_business_kit_shared_preferences_name";
    private static final String KEY_USER_AGENT = "KEY_USER_AGENT";

    private HWBusinessSPConfig(String name) {
        super(BaseApplication.getApplication(), name);
    }

    /**
     * Double-checked locking on the class, with the volatile field, ensures threads racing on the
     * first call share one instance.
     */
    public static HWBusinessSPConfig getInstance() {
        if (INSTANCE == null) {
            synchronized (HWBusinessSPConfig.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HWBusinessSPConfig(HW_BUSINESS_KIT_SHARED_PREFERENCES_NAME);
                }
            }
        }
        return INSTANCE;
    }

    public static String getUserAgent(Context context) {
        // The context is only checked for null and is otherwise unused; the value comes from the
        // shared singleton, and null means nothing was stored.
        if (context == null) {
            return null;
        }
        return getInstance().getString(KEY_USER_AGENT, null);
    }

    public static void setUserAgent(Context context, String userAgent) {
        // Null or empty user agents are dropped, so a stored value is never replaced by an empty
        // one.
        if (context == null || TextUtils.isEmpty(userAgent)) {
            return;
        }
        getInstance().putValue(KEY_USER_AGENT, userAgent);
    }

}
