package com.elrovio.push.bean;

/**
 * An app-update notice from the push config: which version it offers, how to ask (updatetype 1
 * forces the dialog) and where the action leads.
 */
public class UpdateBean {
    private int id;
    private int updatetype;
    private int version;
    private String title;
    private String content;
    private String url;
    private int action;

    public int getId() {
        return id;
    }

    public int getUpdatetype() {
        return updatetype;
    }

    /** The version code offered. */
    public int getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getAction() {
        return action;
    }
}
