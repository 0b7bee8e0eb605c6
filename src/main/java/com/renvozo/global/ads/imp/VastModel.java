package com.renvozo.global.ads.imp;

import android.content.Context;
import android.content.res.Configuration;

import com.renvozo.global.ads.imp.VastAgent.ReportEvent;
import com.renvozo.global.ads.imp.internal.loader.Ad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * One parsed VAST ad: texts, icon, click target, media files, tracking URLs per event, companion
 * ads, and the parser's state flags (which section it is in, wrapper depth). It is cached
 * serialized; a cached copy expires CACHE_TTL_MS after it was parsed. The ad it belongs to is not
 * serialized and is set again after loading.
 */
public class VastModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /** How long a cached model stays valid. */
    public static final long CACHE_TTL_MS = 24L * 60 * 60 * 1000;

    private final long createTime = System.currentTimeMillis();
    private String vastTag;
    private String vastAdTagUrl;
    private boolean wapperType;
    private int wapperFrequency;
    private boolean xmlFromCache;
    private transient Ad ad;

    private String id;
    private String adTitle;
    private String description;
    private String iconUrl;
    private String clickThrough;
    private String deepLink;
    private String buttonTxt;
    private double rating;
    private String downloadNum;
    private String mType;
    private long duration;

    private List<MediaFile> mediaFile;
    private List<CompanionAds> companionAds;
    private final Map<ReportEvent, List<String>> reportEventUrls = new EnumMap<>(ReportEvent.class);
    private final Map<ReportEvent, List<LinearTracking>> mapLinearTracking = new EnumMap<>(ReportEvent.class);

    private boolean linearParsing;
    private boolean companionParsing;
    private boolean nonLinearParsing;
    private boolean extensionParsing;
    private boolean iconParsing;

    /** True when the model was parsed more than CACHE_TTL_MS ago (the key only names the cache entry). */
    public boolean hasExpired(String key) {
        return System.currentTimeMillis() - createTime > CACHE_TTL_MS;
    }

    /** True when at least one media file has a usable URL. */
    public boolean isMediaUrlAvailable() {
        if (mediaFile == null) {
            return false;
        }
        for (MediaFile f : mediaFile) {
            if (f != null && f.isURLAvailable() && f.getVideoUrl() != null && !f.getVideoUrl().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The video to play: among usable media files, mp4 first, then those matching the screen
     * orientation, then the one whose width is closest to the screen width. Null when none.
     */
    public String getVideolUrl(Context context) {
        if (mediaFile == null || mediaFile.isEmpty()) {
            return null;
        }
        boolean landscapeScreen = false;
        int screenWidth = 0;
        if (context != null) {
            landscapeScreen = context.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE;
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        MediaFile best = null;
        int bestScore = Integer.MIN_VALUE;
        for (MediaFile f : mediaFile) {
            if (f == null || !f.isURLAvailable() || f.getVideoUrl() == null || f.getVideoUrl().isEmpty()) {
                continue;
            }
            int score = 0;
            if ("mp4".equals(f.getVideoType())) score += 1_000_000;
            if (f.isLandscape() == landscapeScreen) score += 100_000;
            if (screenWidth > 0 && f.getVideoWidth() > 0) {
                score -= Math.min(99_999, Math.abs(screenWidth - f.getVideoWidth()));
            }
            if (score > bestScore) {
                bestScore = score;
                best = f;
            }
        }
        return best == null ? null : best.getVideoUrl();
    }

    /** The ad type number ("1" = app install); 0 when unknown. */
    public int getMtType() {
        if (mType == null) {
            return 0;
        }
        try {
            return Integer.parseInt(mType.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getVastTag() {
        return vastTag;
    }

    public void setVastTag(String vastTag) {
        this.vastTag = vastTag;
    }

    public String getVastAdTagUrl() {
        return vastAdTagUrl;
    }

    public void setVastAdTagUrl(String vastAdTagUrl) {
        this.vastAdTagUrl = vastAdTagUrl;
    }

    public boolean isWapperType() {
        return wapperType;
    }

    public void setIsWapperType(boolean wapperType) {
        this.wapperType = wapperType;
    }

    public int getWapperFrequency() {
        return wapperFrequency;
    }

    public void setWapperFrequency(int wapperFrequency) {
        this.wapperFrequency = wapperFrequency;
    }

    public boolean isXmlFromCache() {
        return xmlFromCache;
    }

    public void setIsXmlFromCache(boolean xmlFromCache) {
        this.xmlFromCache = xmlFromCache;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getClickThrough() {
        return clickThrough;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getButtonTxt() {
        return buttonTxt;
    }

    public void setButtonTxt(String buttonTxt) {
        this.buttonTxt = buttonTxt;
    }

    /** Star rating (0..5); 0 when the ad gave none. */
    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    /** The rating text of the ad; text that is no number leaves the rating unchanged. */
    public void setRating(String rating) {
        if (rating == null) {
            return;
        }
        try {
            this.rating = Double.parseDouble(rating.trim());
        } catch (NumberFormatException ignored) {
            // keep the previous value
        }
    }

    public String getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(String downloadNum) {
        this.downloadNum = downloadNum;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<MediaFile> getMediaFile() {
        return mediaFile;
    }

    public void setMediaFile(List<MediaFile> mediaFile) {
        this.mediaFile = mediaFile;
    }

    public List<CompanionAds> getCompanionAds() {
        return companionAds;
    }

    public void setCompanionAds(List<CompanionAds> companionAds) {
        this.companionAds = companionAds;
    }

    public Map<ReportEvent, List<String>> getReportEventUrls() {
        return reportEventUrls;
    }

    public Map<ReportEvent, List<LinearTracking>> getMapLinearTracking() {
        return mapLinearTracking;
    }

    public boolean isLinearParsing() {
        return linearParsing;
    }

    public void setLinearParsing(boolean linearParsing) {
        this.linearParsing = linearParsing;
    }

    public boolean isCompanionParsing() {
        return companionParsing;
    }

    public void setCompanionParsing(boolean companionParsing) {
        this.companionParsing = companionParsing;
    }

    public boolean isNonLinearParsing() {
        return nonLinearParsing;
    }

    public void setNonLinearParsing(boolean nonLinearParsing) {
        this.nonLinearParsing = nonLinearParsing;
    }

    public boolean isExtensionParsing() {
        return extensionParsing;
    }

    public void setExtensionParsing(boolean extensionParsing) {
        this.extensionParsing = extensionParsing;
    }

    public boolean isIconParsing() {
        return iconParsing;
    }

    public void setIconParsing(boolean iconParsing) {
        this.iconParsing = iconParsing;
    }

    /** One MediaFile of a Linear creative. */
    public static class MediaFile implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private String delivery;
        private String videoType;
        private String videoUrl;
        private String encode;
        private int bitrate;
        private int videoWidth;
        private int videoHeight;
        private boolean scalable;
        private boolean maintainAspectRatio;
        private boolean urlAvailable;
        private boolean landscape;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getDelivery() { return delivery; }
        public void setDelivery(String delivery) { this.delivery = delivery; }
        public String getVideoType() { return videoType; }
        public void setVideoType(String videoType) { this.videoType = videoType; }
        public String getVideoUrl() { return videoUrl; }
        public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
        public String getEncode() { return encode; }
        public void setEncode(String encode) { this.encode = encode; }
        public int getBitrate() { return bitrate; }
        public void setBitrate(int bitrate) { this.bitrate = bitrate; }
        public int getVideoWidth() { return videoWidth; }
        public void setVideoWidth(int videoWidth) { this.videoWidth = videoWidth; }
        public int getVideoHeight() { return videoHeight; }
        public void setVideoHeight(int videoHeight) { this.videoHeight = videoHeight; }
        public boolean isScalable() { return scalable; }
        public void setScalable(boolean scalable) { this.scalable = scalable; }
        public boolean isMaintainAspectRatio() { return maintainAspectRatio; }
        public void setMaintainAspectRatio(boolean maintainAspectRatio) { this.maintainAspectRatio = maintainAspectRatio; }
        public boolean isURLAvailable() { return urlAvailable; }
        public void setURLAvailable(boolean urlAvailable) { this.urlAvailable = urlAvailable; }
        public boolean isLandscape() { return landscape; }
        public void setLandscape(boolean landscape) { this.landscape = landscape; }
    }

    /** One Tracking element of a Linear creative: event, offset and URL. */
    public static class LinearTracking implements Serializable {
        private static final long serialVersionUID = 1L;
        private String event;
        private String offset;
        private String trackingUrl;

        public String getEvent() { return event; }
        public void setEvent(String event) { this.event = event; }
        public String getOffset() { return offset; }
        public void setOffset(String offset) { this.offset = offset; }
        public String getTrackingUrl() { return trackingUrl; }
        public void setTrackingUrl(String trackingUrl) { this.trackingUrl = trackingUrl; }
    }

    /** One Companion: size, id, static resources and its own tracking URLs per event. */
    public class CompanionAds implements Serializable {
        private static final long serialVersionUID = 1L;
        private int adWidth;
        private int adHeight;
        private String adId;
        private List<String> staticResourceList;
        private String clickThrough;
        private final Map<ReportEvent, List<String>> companionReportUrls = new EnumMap<>(ReportEvent.class);

        public int getAdWidth() { return adWidth; }
        public void setAdWidth(int adWidth) { this.adWidth = adWidth; }
        public int getAdHeight() { return adHeight; }
        public void setAdHeight(int adHeight) { this.adHeight = adHeight; }
        public String getAdId() { return adId; }
        public void setAdId(String adId) { this.adId = adId; }
        public List<String> getStaticResourceList() { return staticResourceList; }
        public void setStaticResourceList(List<String> list) { this.staticResourceList = list; }
        public String getClickThrough() { return clickThrough; }
        public void setClickThrough(String clickThrough) { this.clickThrough = clickThrough; }
        public Map<ReportEvent, List<String>> getCompanionReportUrls() { return companionReportUrls; }
    }

    static List<String> urls(Map<ReportEvent, List<String>> map, ReportEvent event) {
        List<String> list = map.get(event);
        return list == null ? new ArrayList<>() : list;
    }
}
