package com.zenralor.plusone.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenralor.plusone.framwork.platform.PlatformBase;
import com.zenralor.plusone.framwork.platform.PlatformConfig;
import com.zenralor.plusone.framwork.util.SNSLog;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Creates the platforms (one per class and activity) and holds their configs. A platform class
 * without a registered config gets a new instance of "&lt;class name&gt;Config" (or a plain
 * PlatformConfig), with the app key read from the "facebook_app_id" string when the app has it.
 */
public final class PlatformManager {
    private static final Map<Class<?>, PlatformConfig> CONFIGS = new HashMap<>();
    private static final Map<Activity, Map<Class<?>, PlatformBase>> PLATFORMS = new WeakHashMap<>();

    private PlatformManager() {
    }

    public static synchronized void registerConfig(Class<? extends PlatformBase> platformClass, PlatformConfig config) {
        CONFIGS.put(platformClass, config);
    }

    public static synchronized PlatformConfig getConfig(Class<?> platformClass, Context context) {
        PlatformConfig config = CONFIGS.get(platformClass);
        if (config == null) {
            config = createDefaultConfig(platformClass, context);
            CONFIGS.put(platformClass, config);
        }
        return config;
    }

    private static PlatformConfig createDefaultConfig(Class<?> platformClass, Context context) {
        PlatformConfig config = null;
        String name = platformClass.getName();
        // PlatformFacebookSSOShare shares the config of PlatformFacebook.
        for (String candidate : new String[]{name + "Config", name.replace("SSOShare", "") + "Config"}) {
            try {
                Object o = Class.forName(candidate).newInstance();
                if (o instanceof PlatformConfig) {
                    config = (PlatformConfig) o;
                    break;
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // try the next name
            }
        }
        if (config == null) {
            config = new PlatformConfig();
        }
        if (context != null && config.getAppKey() == null) {
            int id = context.getResources().getIdentifier("facebook_app_id", "string", context.getPackageName());
            if (id != 0) {
                config.setAppKey(context.getString(id));
            }
        }
        return config;
    }

    /** The platform of this class for the activity, created (and attached) on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends PlatformBase> T getPlatform(Activity activity, Class<T> platformClass) {
        if (activity == null || platformClass == null) {
            return null;
        }
        Map<Class<?>, PlatformBase> map = PLATFORMS.get(activity);
        if (map == null) {
            map = new HashMap<>();
            PLATFORMS.put(activity, map);
        }
        PlatformBase platform = map.get(platformClass);
        if (platform == null) {
            try {
                platform = platformClass.getConstructor(Activity.class).newInstance(activity);
            } catch (ReflectiveOperationException | RuntimeException e) {
                SNSLog.error("cannot create platform " + platformClass.getName() + ": " + e);
                return null;
            }
            platform.attach(activity);
            map.put(platformClass, platform);
        }
        return (T) platform;
    }

    /** Hands an activity result to every platform of the activity. */
    public static synchronized void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Map<Class<?>, PlatformBase> map = PLATFORMS.get(activity);
        if (map == null) {
            return;
        }
        for (PlatformBase platform : map.values()) {
            platform.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Releases and forgets the platforms of the activity. */
    public static synchronized void release(Activity activity) {
        Map<Class<?>, PlatformBase> map = PLATFORMS.remove(activity);
        if (map == null) {
            return;
        }
        for (PlatformBase platform : map.values()) {
            platform.setListener(null);
            platform.release();
        }
    }
}
