package com.zenralor.onesweet.device;

/**
 * Per-process cache of the vendor push checks: -1 until checked, then 1 (supported) or 0.
 */
public final class DeviceData {
    public static volatile int oppoSupport = -1;
    public static volatile int vivoSupport = -1;

    private DeviceData() {
    }
}
