package com.renvozo.library.deviceinfo;

import android.content.Context;
import android.util.DisplayMetrics;

import com.renvozo.library.device.DeviceUtils;

/**
 * The hardware facts that the level strategies rank a device by.
 */
public class DeviceInfo {

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Total RAM in MB. */
    public long totalMemory() {
        return DeviceUtils.getTotalMemoryMb();
    }

    /** Screen size in pixels, short side first: {short, long}. */
    public int[] screenSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{Math.min(dm.widthPixels, dm.heightPixels), Math.max(dm.widthPixels, dm.heightPixels)};
    }

    public int cpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public int densityDpi() {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * CPU score: cores times the top clock in tenths of a GHz, e.g. 8 cores at 2.8 GHz give 224.
     * An unreadable clock (1 kHz) gives 0.
     */
    public int performanceScore() {
        return (int) (cpuCoreCount() * (DeviceUtils.getCpuMaxFreq() / 100000L));
    }
}
