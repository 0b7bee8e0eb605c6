package com.renvozo.hwbusinesskit.core.mt.bean;

/**
 * One operation ("mt") launch ad: picture, link and show window (epoch seconds, 0 = open), plus
 * whether it was shown in this round.
 */
public class HWBusinessMtAd {
    private int id;
    private String picture;
    private String url;
    private int after_action;
    private int loading_time;
    private long showTime;
    private long endTime;
    private String block_show;
    private String block_click;
    private boolean showed;
    private boolean showFailed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAfter_action() {
        return after_action;
    }

    public void setAfter_action(int after_action) {
        this.after_action = after_action;
    }

    /** Seconds the launch ad stays on screen. */
    public int getLoading_time() {
        return loading_time;
    }

    public void setLoading_time(int loading_time) {
        this.loading_time = loading_time;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** Tracking url called when the ad shows. */
    public String getBlock_show() {
        return block_show;
    }

    /** Tracking url called when the ad is clicked. */
    public String getBlock_click() {
        return block_click;
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public boolean isShowFailed() {
        return showFailed;
    }

    public void setShowFailed(boolean showFailed) {
        this.showFailed = showFailed;
    }
}
