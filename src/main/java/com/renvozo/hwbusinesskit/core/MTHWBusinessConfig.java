package com.renvozo.hwbusinesskit.core;

import com.renvozo.hwbusinesskit.core.utils.AdSlotFilter;

/**
 * Settings of the business ad kit. The process-wide values (debug, device and ad-id facts) are
 * static because the ad managers read them without a config at hand.
 */
public class MTHWBusinessConfig {
    private static volatile boolean sIsDebug;
    private static volatile boolean sUseFormalAdId;
    private static volatile boolean sEnableHotStartup = true;
    private static volatile String sGaid;
    private static volatile boolean sIsLimitAdTrackingEnabled;
    private static volatile String sCountryCode;
    private static volatile int sEquipmentType;
    private static volatile AdSlotFilter sAdSlotFilter;

    private final boolean mGoogleServiceAvailable;

    private MTHWBusinessConfig(Builder builder) {
        sIsDebug = builder.isDebug;
        sUseFormalAdId = builder.useFormalAdId;
        sEnableHotStartup = builder.enableHotStartup;
        if (builder.adSlotFilter != null) {
            sAdSlotFilter = builder.adSlotFilter;
        }
        mGoogleServiceAvailable = builder.googleServiceAvailable;
    }

    public boolean isGoogleServiceAvailable() {
        return mGoogleServiceAvailable;
    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static boolean isUseFormalAdId() {
        return sUseFormalAdId;
    }

    public static boolean isEnableHotStartup() {
        return sEnableHotStartup;
    }

    public static AdSlotFilter getAdSlotFilter() {
        return sAdSlotFilter;
    }

    public static String getGaid() {
        return sGaid;
    }

    public static void setGaid(String gaid) {
        sGaid = gaid;
    }

    public static boolean isLimitAdTrackingEnabled() {
        return sIsLimitAdTrackingEnabled;
    }

    public static void setIsLimitAdTrackingEnabled(boolean limitAdTrackingEnabled) {
        sIsLimitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public static String getCountryCode() {
        return sCountryCode;
    }

    public static void setCountryCode(String countryCode) {
        sCountryCode = countryCode;
    }

    /** Device level (1 low end), which decides which ad styles a slot may use. */
    public static int getEquipmentType() {
        return sEquipmentType;
    }

    public static void setEquipmentType(int equipmentType) {
        sEquipmentType = equipmentType;
    }

    public static class Builder {
        private boolean isDebug;
        private boolean useFormalAdId;
        private boolean enableHotStartup = true;
        private boolean googleServiceAvailable = true;
        private AdSlotFilter adSlotFilter;

        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder useFormalAdId(boolean useFormalAdId) {
            this.useFormalAdId = useFormalAdId;
            return this;
        }

        public Builder enableHotStartup(boolean enableHotStartup) {
            this.enableHotStartup = enableHotStartup;
            return this;
        }

        public Builder googleServiceAvailable(boolean available) {
            this.googleServiceAvailable = available;
            return this;
        }

        public Builder adSlotFilter(AdSlotFilter filter) {
            this.adSlotFilter = filter;
            return this;
        }

        public MTHWBusinessConfig build() {
            return new MTHWBusinessConfig(this);
        }
    }
}
