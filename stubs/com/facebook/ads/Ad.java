// Stand-in for the Facebook Audience Network SDK (not served by any registry): an ad, and the load
// configuration that every ad type builds with buildLoadAdConfig().
package com.facebook.ads;

public interface Ad {
    void loadAd(LoadAdConfig config);

    final class LoadAdConfig {
        final AdListener listener;

        LoadAdConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    final class LoadConfigBuilder {
        private AdListener listener;

        public LoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }
}
