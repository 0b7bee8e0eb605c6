// Stand-in for the app-wall ad SDK (not served by any registry): the style the ad server set for an app-wall unit.
package com.ixvevel.sweetselfie.appwall.model;

import java.util.List;

public class AdStyle {
    private List<CampaignItem> items;

    public List<CampaignItem> getItems() {
        return items;
    }
}
