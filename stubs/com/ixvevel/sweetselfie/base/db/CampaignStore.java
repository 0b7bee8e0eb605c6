// Stand-in for the app-wall ad SDK (not served by any registry): the stored campaigns of each ad unit (none are ever stored here: no ad server).
package com.ixvevel.sweetselfie.base.db;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CampaignStore {
    private static final CampaignStore INSTANCE = new CampaignStore();
    private final Map<String, Set<String>> campaignsByUnit = new HashMap<>();

    public static CampaignStore getInstance(DatabaseHelper helper) {
        return INSTANCE;
    }

    public synchronized void delete(String campaignId, String unitId) {
        Set<String> ids = campaignsByUnit.get(unitId);
        if (ids != null) {
            ids.remove(campaignId);
        }
    }
}
