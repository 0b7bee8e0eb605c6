// Stand-in for the app-wall ad SDK (not served by any registry): the settings the ad server sends for an app (none are sent here: defaults).
package com.ixvevel.sweetselfie.setting;

public class CampaignSettings {
    private int cacheSwitch = 1;
    private int clearOnDestroy;
    private String adChoiceImageUrl;
    private String adChoiceClickUrl;
    private String adChoiceDescription;

    public int getCacheSwitch() {
        return cacheSwitch;
    }

    public int getClearOnDestroy() {
        return clearOnDestroy;
    }

    public String getAdChoiceImageUrl() {
        return adChoiceImageUrl;
    }

    public String getAdChoiceClickUrl() {
        return adChoiceClickUrl;
    }

    public String getAdChoiceDescription() {
        return adChoiceDescription;
    }
}
