/*
 * Shared constants: platform name strings, fallbacks for missing stored values (null text, zero
 * time), event type codes, where TYPE_NORMAL is the t_event.event_type default, and a limit.
 */
package com.zenralor.arrayone.serviceone.migrate.config;

public class PlatformConstants {
    public static final String PLATFORM = "android";
    public static final String OS_NAME = "android";

    static final String DEFAULT_VALUE = null;
    static final long DEFAULT_TIME = 0;

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_NONE = 0;

    public static final int LIMIT = 9;
}
