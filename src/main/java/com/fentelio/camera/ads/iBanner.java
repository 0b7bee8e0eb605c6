/*
 * Callback contract for banner ad events; each passes the ad network name and the placement
 * involved.
 */
package com.fentelio.camera.ads;

public interface iBanner {
    void onAdBannerOpened(String network, String placement);
    void onAdBannerLoaded(String network, String placement);
    void onAdBannerClicked(String network, String placement);
    void onAdBannerFailed(String network, String placement);
}
