package com.quarerio.cameraselfie.telriren.sweetcamera.data;

import androidx.annotation.StringRes;

/**
 * One web entry of the home screen: its title, the page it opens and its kind (1 tutorial,
 * 2 questionnaire, 3 trend, 4 makeup).
 */
public class HomeItem {
    @StringRes
    private int title;
    private String url;
    private int type;

    public int getTitle() {
        return title;
    }

    public void setTitle(@StringRes int title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
