package com.renvozo.hwbusinesskit.core.bean;

/**
 * What listeners learn about one ad: its slot, the platform that serves it and, once shown, its
 * id, action and link.
 */
public class AdData {
    private String adSlotId;
    private AdSlot adSlot;
    private String tag;
    private String platform;
    private String subPlatform;
    private int platformOrder;
    private String adType;
    private int showTimeSecond;
    private String action;
    private String adId;
    private String url;

    public String getAdSlotId() {
        return adSlotId;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }

    public String getTag() {
        return tag;
    }

    public String getPlatform() {
        return platform;
    }

    /** The network that a mediation platform finally used; null when there is none. */
    public String getSubPlatform() {
        return subPlatform;
    }

    public void setSubPlatform(String subPlatform) {
        this.subPlatform = subPlatform;
    }

    public int getPlatformOrder() {
        return platformOrder;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public int getShowTimeSecond() {
        return showTimeSecond;
    }

    public void setShowTimeSecond(int showTimeSecond) {
        this.showTimeSecond = showTimeSecond;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AdData{slot=" + adSlotId + ", platform=" + platform + ", adType=" + adType + ", adId=" + adId + "}";
    }

    public static class Builder {
        private final AdData adData = new AdData();

        public Builder setAdSlotId(String adSlotId) {
            adData.adSlotId = adSlotId;
            return this;
        }

        public Builder setAdSlot(AdSlot adSlot) {
            adData.adSlot = adSlot;
            return this;
        }

        public Builder setTag(String tag) {
            adData.tag = tag;
            return this;
        }

        public Builder setPlatform(String platform) {
            adData.platform = platform;
            return this;
        }

        public Builder setPlatformOrder(int platformOrder) {
            adData.platformOrder = platformOrder;
            return this;
        }

        public Builder setAdType(String adType) {
            adData.adType = adType;
            return this;
        }

        public Builder setShowTimeSecond(int showTimeSecond) {
            adData.showTimeSecond = showTimeSecond;
            return this;
        }

        public AdData build() {
            return adData;
        }
    }
}
