package com.renvozo.global.ads.imp.internal.loader;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * One ad of the in-house ad server as the SDK stores and shows it. Extension holds a JSON object
 * with extra settings (deep link, show window, impression cap, cache minutes).
 */
public class Ad {
    /** mtType values: 1 install an app, 2 open a web page, 3 open a deep link. */
    private static final int MT_TYPE_MAX = 3;
    private String title;
    private String desc;
    private String picUrl;
    private String pkg;
    private String pkgUrl;
    private String downloadNum;
    private double rating;
    private int mtType;
    private int appShowType;
    private String background;
    private String buttonTxt;
    private String html;
    private String extension;
    private String deepLink;
    private String clickTrackingUrl;
    private String thirdImpUrl;
    private long createTime;
    private String posid;
    private int show;
    private int appId;
    private int brandType;
    private int status;
    private int width;
    private int height;
    private String land_url;
    private String dlink;
    private long eday;
    private long sday;
    private int imp;
    private int pcache;
    private int resType;
    private String mpa;

    /** An ad that only opens the app with this package (a deep link back into it). */
    public static Ad createAd(String pkg) {
        Ad ad = new Ad();
        ad.setPkg(pkg);
        ad.setMtType(3);
        return ad;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getPkgUrl() {
        return pkgUrl;
    }

    public void setPkgUrl(String pkgUrl) {
        this.pkgUrl = pkgUrl;
    }

    public String getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(String downloadNum) {
        this.downloadNum = downloadNum;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public int getMtType() {
        return mtType;
    }

    public void setMtType(int mtType) {
        this.mtType = mtType;
    }

    public int getAppShowType() {
        return appShowType;
    }

    public void setAppShowType(int appShowType) {
        this.appShowType = appShowType;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getButtonTxt() {
        return buttonTxt;
    }

    public void setButtonTxt(String buttonTxt) {
        this.buttonTxt = buttonTxt;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getClickTrackingUrl() {
        return clickTrackingUrl;
    }

    public void setClickTrackingUrl(String clickTrackingUrl) {
        this.clickTrackingUrl = clickTrackingUrl;
    }

    public String getThirdImpUrl() {
        return thirdImpUrl;
    }

    public void setThirdImpUrl(String thirdImpUrl) {
        this.thirdImpUrl = thirdImpUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getBrandType() {
        return brandType;
    }

    public void setBrandType(int brandType) {
        this.brandType = brandType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLand_url() {
        return land_url;
    }

    public void setLand_url(String land_url) {
        this.land_url = land_url;
    }

    public String getDlink() {
        return dlink;
    }

    public void setDlink(String dlink) {
        this.dlink = dlink;
    }

    public long getEday() {
        return eday;
    }

    public void setEday(long eday) {
        this.eday = eday;
    }

    public long getSday() {
        return sday;
    }

    public void setSday(long sday) {
        this.sday = sday;
    }

    public int getImp() {
        return imp;
    }

    public void setImp(int imp) {
        this.imp = imp;
    }

    public int getPcache() {
        return pcache;
    }

    public void setPcache(int pcache) {
        this.pcache = pcache;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public String getMpa() {
        return mpa;
    }

    public void setMpa(String mpa) {
        this.mpa = mpa;
    }

    public int getShow() {
        return show;
    }

    public boolean isShowed() {
        return show >= 1;
    }

    public void setDes(String desc) {
        setDesc(desc);
    }

    public boolean isDeepLink() {
        return !TextUtils.isEmpty(deepLink);
    }

    /** mtType 1: the ad installs an app. */
    public boolean isDownloadType() {
        return mtType == 1;
    }

    public boolean isMtTypeAvail() {
        return mtType >= 1 && mtType <= MT_TYPE_MAX;
    }

    /** An HTML ad is shown in a web view that should be prepared ahead. */
    public boolean isNeedPrepareWebView() {
        return !TextUtils.isEmpty(html);
    }

    /** Has something to show and, when it has an end day, is before it (seconds). */
    public boolean isAvailAble() {
        boolean hasContent = !TextUtils.isEmpty(html) || !TextUtils.isEmpty(picUrl) || !TextUtils.isEmpty(title);
        return hasContent && (eday <= 0 || eday * 1000L >= System.currentTimeMillis());
    }

    /** The text value of key in the JSON object text json, "" when absent or unreadable. */
    public String getColumsFromExt(String key, String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            return new JSONObject(json).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /** The int value of key in the JSON object text json, or defValue. */
    public int getIntValueColumsFromExt(String key, String json, int defValue) {
        if (TextUtils.isEmpty(json)) {
            return defValue;
        }
        try {
            return new JSONObject(json).optInt(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }
}
