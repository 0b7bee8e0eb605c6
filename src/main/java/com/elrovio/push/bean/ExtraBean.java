package com.elrovio.push.bean;

/**
 * The extra JSON of a push: a thumbnail, a web url and the mode, item and theme the link opens
 * with.
 */
public class ExtraBean {
    private String thumbnail;
    private String url;
    private String mode;
    private String item;
    private String theme;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public String getMode() {
        return mode;
    }

    public String getItem() {
        return item;
    }

    public String getTheme() {
        return theme;
    }
}
