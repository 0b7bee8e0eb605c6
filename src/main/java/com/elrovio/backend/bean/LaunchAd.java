package com.elrovio.backend.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A launch (splash) ad: how long it waits before showing, and the time span it may be shown in.
 */
public class LaunchAd extends BaseOperationAd {
    private int delay;

    @SerializedName("show_time")
    private long showAdTime;

    @SerializedName("end_ad_time")
    private long endAdTime;

    public int getDelay() {
        return delay;
    }

    public long getShowAdTime() {
        return showAdTime;
    }

    public long getEndAdTime() {
        return endAdTime;
    }
}
