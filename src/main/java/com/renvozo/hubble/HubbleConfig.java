package com.renvozo.hubble;

/**
 * Settings of the network monitor: the app id it reports under, whether the gatekeeper and the
 * request listener are on, and whether it shows toasts.
 */
public class HubbleConfig {
    private final String appId;
    private final boolean gatekeeperEnabled;
    private final boolean listenEnabled;
    private final boolean toastEnabled = false;
    /** How often the monitor reports, in ms (a(long)). */
    private long reportIntervalMs;
    /** Whether it reports to the test server (f(boolean)). */
    private boolean testServer;
    /** The install channel it reports under (a(String)). */
    private String channel;
    /** The other switches of the monitor's builder, under the builder's own names. */
    private boolean switchA;
    private boolean switchC;
    private boolean switchE;
    private boolean switchG;
    private String extraC;

    public HubbleConfig(String appId, boolean gatekeeperEnabled, boolean listenEnabled) {
        this.appId = appId;
        this.gatekeeperEnabled = gatekeeperEnabled;
        this.listenEnabled = listenEnabled;
    }

    public HubbleConfig a(long reportIntervalMs) {
        this.reportIntervalMs = reportIntervalMs;
        return this;
    }

    public HubbleConfig f(boolean testServer) {
        this.testServer = testServer;
        return this;
    }

    public HubbleConfig a(String channel) {
        this.channel = channel;
        return this;
    }

    public HubbleConfig a(boolean on) {
        this.switchA = on;
        return this;
    }

    public HubbleConfig c(boolean on) {
        this.switchC = on;
        return this;
    }

    public HubbleConfig c(String value) {
        this.extraC = value;
        return this;
    }

    public HubbleConfig e(boolean on) {
        this.switchE = on;
        return this;
    }

    public HubbleConfig g(boolean on) {
        this.switchG = on;
        return this;
    }

    public long getReportIntervalMs() {
        return reportIntervalMs;
    }

    public boolean isTestServer() {
        return testServer;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isToastEnabled() {
        return toastEnabled;
    }
}
