// Stand-in for the app-wall ad SDK (not served by any registry): one unit of an app-wall style, with its shuffle (single ad) setup.
package com.ixvevel.sweetselfie.appwall.model;

public class CampaignItem {
    private String id;
    private ShuffleConfig shuffleConfig;

    public String getId() {
        return id;
    }

    public ShuffleConfig getShuffleConfig() {
        return shuffleConfig;
    }

    public static class ShuffleConfig {
        private String shuffleId;
        private String facebookPlacementId;

        public String getShuffleId() {
            return shuffleId;
        }

        public String getFacebookPlacementId() {
            return facebookPlacementId;
        }
    }
}
