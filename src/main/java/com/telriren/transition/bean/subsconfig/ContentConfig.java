package com.telriren.transition.bean.subsconfig;

import com.google.gson.annotations.SerializedName;

/**
 * One content entry of the subscription page: a picture (or, for local entries, a drawable) with its title. resId -1 means the picture comes from the url.
 */
public class ContentConfig {

    @SerializedName("id")
    private String id;

    @SerializedName("picture")
    private String picture;

    @SerializedName("title")
    private String title;

    @SerializedName("title_color")
    private String titleColor;

    @SerializedName("res_id")
    private int resId = -1;

    public ContentConfig() {
    }

    public ContentConfig(String id, String picture, String title, String titleColor, int resId) {
        this.id = id;
        this.picture = picture;
        this.title = title;
        this.titleColor = titleColor;
        this.resId = resId;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public int getResId() {
        return resId;
    }
}
