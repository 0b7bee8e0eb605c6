// Stand-in for the app-wall ad SDK (not served by any registry): settings of each app id; without an ad server every app gets the defaults.
package com.ixvevel.sweetselfie.setting;

import java.util.HashMap;
import java.util.Map;

public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    private final Map<String, CampaignSettings> settings = new HashMap<>();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public synchronized CampaignSettings getSettings(String appId) {
        CampaignSettings value = settings.get(appId);
        if (value == null) {
            value = new CampaignSettings();
            settings.put(appId, value);
        }
        return value;
    }
}
