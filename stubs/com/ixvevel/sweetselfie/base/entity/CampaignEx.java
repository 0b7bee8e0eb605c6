// Stand-in for the app-wall ad SDK (not served by any registry): an ad with its ad-choice badge.
package com.ixvevel.sweetselfie.base.entity;

import com.ixvevel.sweetselfie.out.Campaign;

public class CampaignEx extends Campaign {
    private AdChoice adchoice;

    public AdChoice getAdchoice() {
        return adchoice;
    }

    public static class AdChoice {
        private String imageUrl;
        private String clickUrl;
        private String description;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public String getDescription() {
            return description;
        }
    }
}
