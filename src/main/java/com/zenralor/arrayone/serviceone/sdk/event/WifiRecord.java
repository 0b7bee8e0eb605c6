package com.zenralor.arrayone.serviceone.sdk.event;

/** The Wi-Fi network seen at one moment: its name, BSSID (maybe hashed) and the time. */
public class WifiRecord {
    public String ssid;
    public String bssid;
    public long timestamp;

    @Override
    public String toString() {
        return "WifiRecord{ssid=" + ssid + ", bssid=" + bssid + ", timestamp=" + timestamp + "}";
    }
}
