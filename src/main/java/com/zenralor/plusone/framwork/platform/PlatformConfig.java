package com.zenralor.plusone.framwork.platform;

/** Settings of one platform: its app key (for Facebook the app id) and secret. */
public class PlatformConfig {
    private String appKey;
    private String appSecret;
    private boolean enabled = true;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
