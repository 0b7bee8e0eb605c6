/*
 * Holds a global enabled flag that starts false, and one ConfigItem for each ad placement kind.
 * Each item is a mutable holder of an enabled flag, a timestamp and four integer values.
 */
package com.renvozo.global.ads.imp;

/**
 * 广告位配置
 *
 */
public class AdConfig {

    public boolean enabled = false;
    public ConfigItem banner = new ConfigItem();
    public ConfigItem interstitial = new ConfigItem();
    public ConfigItem splash = new ConfigItem();
    public ConfigItem nativeAd = new ConfigItem();
    public ConfigItem video = new ConfigItem();
    public ConfigItem reward = new ConfigItem();
    public ConfigItem feed = new ConfigItem();

    public static class ConfigItem {
        /**
         * Items start enabled even though the top-level flag starts disabled; the timestamp and
         * all four values default to -1.
         */
        public boolean enabled = true;
        public long timestamp = -1;
        public int firstValue = -1;
        public int secondValue = -1;

        public int thirdValue = -1;

        public int fourthValue = -1;
    }
}
