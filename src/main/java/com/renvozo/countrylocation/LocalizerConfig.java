package com.renvozo.countrylocation;

/**
 * How to reach the location server and how long to wait for it.
 */
public class LocalizerConfig {
    private final String url;
    private final String uuid;
    private final int appId;
    private final String gid;
    private final String channel;
    private final int timeoutMillis;
    private final boolean debug;
    private final int isOverseas;
    private final Object extra;

    public LocalizerConfig(String url, String uuid, int appId, String gid, String channel, int timeoutMillis,
                           boolean debug, int isOverseas, Object extra) {
        this.url = url;
        this.uuid = uuid;
        this.appId = appId;
        this.gid = gid;
        this.channel = channel;
        this.timeoutMillis = timeoutMillis;
        this.debug = debug;
        this.isOverseas = isOverseas;
        this.extra = extra;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public int getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getIsOverseas() {
        return isOverseas;
    }
}
