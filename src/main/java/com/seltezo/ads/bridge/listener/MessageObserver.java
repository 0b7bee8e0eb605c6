package com.seltezo.ads.bridge.listener;

/** Owner of a display: asked to open what the user clicked in the ad page. */
public interface MessageObserver {
    void openClickUrl(String clickUrl);
}
