/*
 * Works out and caches a device performance tier from 0 to 3 and maps it to a label. Before the
 * first tiered lookup, the level computer is initialized once under a lock. It is then asked for a
 * level, with TierLevelProvider as a fallback source. getRawLevel and getDeviceScore query the
 * computer directly, without caching or initializing it first.
 */
package com.elrovio.util;

import android.content.Context;

import com.renvozo.library.devicelevel.LevelProvider;
import com.renvozo.library.devicelevel.AppDeviceLevelComputer;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.global.billing.util.AppContext;

public class DeviceTier {
    /**
     * -1 means not yet computed; if the computer itself returns -1, every getLevel call computes
     * it again.
     */
    private static int cachedLevel = -1;
    /**
     * Label of the strategy in use; TierLevelProvider replaces it whenever the computer calls that
     * provider.
     */
    public static String strategyName = "新策略";

    public static int getRawLevel() {
        return AppDeviceLevelComputer.INSTANCE.deviceLevel();
    }

    public static int getLevel() {
        if (cachedLevel != -1) {
            return cachedLevel;
        }
        ensureInitialized();
        cachedLevel = AppDeviceLevelComputer.INSTANCE.deviceLevel(AppContext.getContext(), new TierLevelProvider());
        return cachedLevel;
    }

    public static boolean isLowEnd() {
        return getLevel() == 0;
    }

    public static boolean isMidEnd() {
        return getLevel() == 1;
    }

    public static boolean isHighEnd() {
        return getLevel() == 2;
    }

    public static boolean isTopEnd() {
        return getLevel() == 3;
    }

    public static String getLevelName() {
        // Fills the cache first so the chain below compares a computed value; any value outside 0
        // to 3 yields the unknown label.
        if (cachedLevel == -1) {
            getLevel();
        }
        if (cachedLevel == 0) {
            return "低端机";
        }
        if (cachedLevel == 1) {
            return "中端机";
        }
        if (cachedLevel == 2) {
            return "高端机";
        }
        if (cachedLevel == 3) {
            return "超高端机";
        }
        return "未知";
    }

    public static int getDeviceScore() {
        return AppDeviceLevelComputer.INSTANCE.performanceScore();
    }

    public static void init() {
        ensureInitialized();
    }

    private static boolean initialized;

    private static synchronized void ensureInitialized() {
        if (!initialized) {
            AppDeviceLevelComputer.INSTANCE.init(AppContext.getContext());
            initialized = true;
        }
    }

    public static class TierLevelProvider implements LevelProvider {

        @Override
        public int level(Context context) {
            strategyName = "旧策略";
            return DeviceUtils.getDeviceLevel();
        }
    }
}
