package com.renvozo.hwbusinesskit.core.bean;

/**
 * A platform entry of the remote config: only the quota fields that may override the local one.
 */
public class RemotePlatform {
    private String platform;
    private String type;
    private int show_times;
    private int maxShowTimes;
    private int number;

    public String getPlatform() {
        return platform;
    }

    public String getType() {
        return type;
    }

    public int getShow_times() {
        return show_times;
    }

    public int getMaxShowTimes() {
        return maxShowTimes;
    }

    public int getNumber() {
        return number;
    }
}
