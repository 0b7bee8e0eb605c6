package com.zenralor.onesweet.plusfoto.info;

import java.io.Serializable;

/**
 * One push message as the push server sends it: the task it belongs to, the texts, the link
 * (uri, with url for web pages), a picture and an extra JSON.
 */
public class PushInfo implements Serializable {
    public String id;
    public int taskType;
    public String title;
    public String desc;
    public String url;
    public String uri;
    public String attachment;
    public String extra;
    /** The raw message as received, kept so a cached message can be parsed again. */
    public String payload;

    @Override
    public String toString() {
        return "PushInfo{id=" + id + ", title=" + title + ", uri=" + uri + "}";
    }
}
