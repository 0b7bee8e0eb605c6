package com.renvozo.hwbusinesskit.core.bean;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * One ad position of the business config: its switch, cache mode (1 preload and cache, 2 load on
 * show), timing and the platforms it rotates through.
 */
public class AdSlot {
    private String ad_slot_id;
    private boolean ad_switch;
    private boolean ad_waterfall;
    private int mode;
    private String ad_config;
    private int interval_times;
    private String tag;
    private int diffTimeSecond;
    private int showTimeSecond;
    private int waitTimeSecond;
    private String link;
    private String style;
    private String mt_ad_type;
    private ArrayList<Platform> platforms;

    public String getAd_slot_id() {
        return ad_slot_id;
    }

    public boolean isAd_switch() {
        return ad_switch;
    }

    public void setAd_switch(boolean ad_switch) {
        this.ad_switch = ad_switch;
    }

    public boolean isAd_waterfall() {
        return ad_waterfall;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getAd_config() {
        return ad_config;
    }

    public void setAd_config(String ad_config) {
        this.ad_config = ad_config;
    }

    public int getInterval_times() {
        return interval_times;
    }

    public void setInterval_times(int interval_times) {
        this.interval_times = interval_times;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getDiffTimeSecond() {
        return diffTimeSecond;
    }

    public void setDiffTimeSecond(int diffTimeSecond) {
        this.diffTimeSecond = diffTimeSecond;
    }

    public int getShowTimeSecond() {
        return showTimeSecond;
    }

    public void setShowTimeSecond(int showTimeSecond) {
        this.showTimeSecond = showTimeSecond;
    }

    public int getWaitTimeSecond() {
        return waitTimeSecond;
    }

    public void setWaitTimeSecond(int waitTimeSecond) {
        this.waitTimeSecond = waitTimeSecond;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getMt_ad_type() {
        return mt_ad_type;
    }

    public ArrayList<Platform> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(ArrayList<Platform> platforms) {
        this.platforms = platforms;
    }

    public Platform getPlatform(int order) {
        if (platforms == null || order < 0 || order >= platforms.size()) {
            return null;
        }
        return platforms.get(order);
    }

    /** The platform with this name and ad type, or null. */
    public Platform getPlatform(String platformName, String type) {
        if (platforms == null) {
            return null;
        }
        for (Platform platform : platforms) {
            if (platform != null && TextUtils.equals(platformName, platform.getPlatform())
                    && TextUtils.equals(type, platform.getType())) {
                return platform;
            }
        }
        return null;
    }

    public boolean containsType(String type) {
        if (platforms != null) {
            for (Platform platform : platforms) {
                if (platform != null && TextUtils.equals(type, platform.getType())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the other slot lists the same platforms (name and type) in the same order. */
    public boolean hasSamePlatform(AdSlot other) {
        if (other == null) {
            return false;
        }
        ArrayList<Platform> others = other.getPlatforms();
        int size = platforms == null ? 0 : platforms.size();
        int otherSize = others == null ? 0 : others.size();
        if (size != otherSize) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            Platform a = platforms.get(i);
            Platform b = others.get(i);
            if (a == null || b == null) {
                if (a != b) return false;
                continue;
            }
            if (!TextUtils.equals(a.getPlatform(), b.getPlatform()) || !TextUtils.equals(a.getType(), b.getType())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "AdSlot{" + ad_slot_id + ", switch=" + ad_switch + ", mode=" + mode + ", platforms=" + platforms + "}";
    }
}
