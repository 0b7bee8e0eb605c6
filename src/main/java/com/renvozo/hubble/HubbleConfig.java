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

    public HubbleConfig(String appId, boolean gatekeeperEnabled, boolean listenEnabled) {
        this.appId = appId;
        this.gatekeeperEnabled = gatekeeperEnabled;
        this.listenEnabled = listenEnabled;
    }

    public boolean isToastEnabled() {
        return toastEnabled;
    }
}
