package com.telriren.transition.bean.subsconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A subscription config from the server: a promotion (no channel link) or a channel offer, with its periods, time window (seconds, as text), countdown (seconds) and page look.
 */
public class Config {

    @SerializedName("status")
    private int status;

    @SerializedName("channel_link")
    private String channelLink;

    @SerializedName("started_at")
    private String startedAt;

    @SerializedName("ended_at")
    private String endedAt;

    @SerializedName("has_countdown")
    private int hasCountdown;

    @SerializedName("countdown_started_at")
    private long countdownStartedAt;

    @SerializedName("countdown_duration")
    private long countdownDuration;

    @SerializedName("monthly")
    private SubsPeriodConfig monthly;

    @SerializedName("annually")
    private SubsPeriodConfig annually;

    @SerializedName("homepage_banner_bottom")
    private String homepageBannerBottom;

    @SerializedName("corner_marker_circle")
    private String cornerMarkerCircle;

    @SerializedName("corner_marker_square")
    private String cornerMarkerSquare;

    @SerializedName("bg_pic")
    private String bgPic;

    @SerializedName("main_title_pic")
    private String mainTitlePic;

    @SerializedName("title")
    private String title;

    @SerializedName("title_color")
    private String titleColor;

    @SerializedName("title_2")
    private String title2;

    @SerializedName("title_2color")
    private String title2Color;

    @SerializedName("copywriting_description_color")
    private String copywritingDescriptionColor;

    @SerializedName("contents")
    private List<ContentConfig> contents;

    public int getStatus() {
        return status;
    }

    public String getChannelLink() {
        return channelLink;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public String getEndedAt() {
        return endedAt;
    }

    public int getHasCountdown() {
        return hasCountdown;
    }

    public long getCountdownStartedAt() {
        return countdownStartedAt;
    }

    public long getCountdownDuration() {
        return countdownDuration;
    }

    public SubsPeriodConfig getMonthly() {
        return monthly;
    }

    public SubsPeriodConfig getAnnually() {
        return annually;
    }

    public String getHomepageBannerBottom() {
        return homepageBannerBottom;
    }

    public String getCornerMarkerCircle() {
        return cornerMarkerCircle;
    }

    public String getCornerMarkerSquare() {
        return cornerMarkerSquare;
    }

    public String getBgPic() {
        return bgPic;
    }

    public String getMainTitlePic() {
        return mainTitlePic;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle2Color() {
        return title2Color;
    }

    public String getCopywritingDescriptionColor() {
        return copywritingDescriptionColor;
    }

    public List<ContentConfig> getContents() {
        return contents;
    }
}
