package com.zenralor.arrayone.serviceone.sdk.lifecycle.info;

import androidx.annotation.Nullable;

/**
 * One activity/page lifecycle step: counts of started pages before and after, the app state
 * before and after, the page's hash, name and launch intent, and the time.
 */
public class PageInfo {
    public final int prevSize;
    public final int nowSize;
    public final int prevState;
    public final int nowState;
    public final int hashCode;
    @Nullable
    public final String name;
    public final String intent;
    public final long time;

    public PageInfo(int prevSize, int nowSize, int prevState, int nowState, int hashCode,
                    @Nullable String name, String intent, long time) {
        this.prevSize = prevSize;
        this.nowSize = nowSize;
        this.prevState = prevState;
        this.nowState = nowState;
        this.hashCode = hashCode;
        this.name = name;
        this.intent = intent;
        this.time = time;
    }

    @Override
    public String toString() {
        return "PageInfo{name=" + name + ", state " + prevState + "->" + nowState + ", time=" + time + "}";
    }
}
