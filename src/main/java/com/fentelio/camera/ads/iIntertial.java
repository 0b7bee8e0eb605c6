/*
 * Callbacks for full-screen ad load, dismissal and failure, plus network type strings compared
 * against stored ad preferences.
 */
package com.fentelio.camera.ads;

public interface iIntertial {
    void onAdLoaded(String network, String placement);
    void onAdDismiss(String network, String placement);
    void onAdFailed(String network, String placement);

    String ADMOB = "admob";
    String FAN = "fb";
    String IRON = "iron";
    String OPEN_ADS = "openads";


}
