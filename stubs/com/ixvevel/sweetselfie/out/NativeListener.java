// Stand-in for the app-wall ad SDK (not served by any registry): listener types of the SDK's native ads.
package com.ixvevel.sweetselfie.out;

import java.util.List;

public class NativeListener {

    public static class Template {
        private final int id;
        private final int adNum;

        public Template(int id, int adNum) {
            this.id = id;
            this.adNum = adNum;
        }
    }

    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> list, int template);

        void onAdLoadError(String error);

        void onAdClick(Campaign campaign);

        void onAdFramesLoaded(List<Frame> list);

        void onLoggingImpression(int adSourceType);
    }
}
