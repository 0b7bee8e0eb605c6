/*
 * Supplies the common request values, with subclasses providing each raw value through the
 * abstract fetch methods. Most package-private getters cache the fetched value in a field on first
 * use and turn null into an empty string. Because an empty string counts as unset, a fetch that
 * returns empty or null is retried on every later call. Language and server type are fetched on
 * every call instead. The version code and package name come from AppUtil rather than from a
 * subclass.
 */
package com.renvozo.global.billing.net.http;

import android.text.TextUtils;

import com.renvozo.global.billing.util.AppContext;
import com.renvozo.global.billing.util.AppUtil;

/**
 * @desc 接口公共参数抽象类
 */

public abstract class CommonParamsProvider {
    private String deviceId;
    private String appName;
    private String appId;
    private String appVersion;
    private String appChannel;
    private String appVersionName;
    private String deviceLanguage;
    private String osVersion;
    private String gid;
    private String regionCode;
    private String slug;
    private String uDeviceId;


    /**
     * 获取设备id
     */
    String getDeviceId() {
        // Fetches only while the cached value is null or empty. Once a non-empty id is stored,
        // fetchDeviceId is not called again.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = this.fetchDeviceId();
            if (deviceId == null) deviceId = "";
        }
        return deviceId;
    }


    /**
     * 获取应用名称
     */
    String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            appName = this.fetchAppName();
            if (appName == null) appName = "";
        }
        return appName;
    }

    /**
     * 获取应用id
     */
    String getAppId() {
        if (TextUtils.isEmpty(appId)) {
            appId = this.fetchAppId();
            if (appId == null) appId = "";
        }
        return appId;
    }

    /**
     * 获取语言标识
     */
    String getLanguage() {
        // Not cached, so a change of language reaches the next request.
        String language = this.fetchLanguage();
        return language == null ? "" : language;
    }

    /**
     * 获取版本号
     */
    String getAppVersion() {
        if (TextUtils.isEmpty(appVersion)) {
            // Reads the version code of the app context. 0 is treated as unknown and stored as an
            // empty string, so it is read again next time; a code such as 120 is stored as the
            // text 120.
            int version = AppUtil.getVersionCode(AppContext.getContext());
            if (version == 0) {
                appVersion = "";
            } else {
                appVersion = version + "";
            }
        }
        return appVersion;
    }

    /**
     * 获取渠道号
     */
    String getAppChannel() {
        if (TextUtils.isEmpty(appChannel)) {
            // The channel value is the package name, not a subclass fetch.
            appChannel = AppUtil.getAppPackageName(AppContext.getContext());
            if (appChannel == null) appChannel = "";
        }
        return appChannel;
    }

    /**
     * 获取应用版本名
     */
    String getAppVersionName() {
        if (TextUtils.isEmpty(appVersionName)) {
            appVersionName = this.fetchAppVersionName();
            if (appVersionName == null) appVersionName = "";
        }
        return appVersionName;
    }

    /**
     * 获取设备语言
     */
    String getDeviceLanguage() {
        if (TextUtils.isEmpty(deviceLanguage)) {
            deviceLanguage = this.fetchDeviceLanguage();
            if (deviceLanguage == null) deviceLanguage = "";
        }
        return deviceLanguage;
    }

    /**
     * 获取系统版本号
     */
    String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = this.fetchOsVersion();
            if (osVersion == null) osVersion = "";
        }
        return osVersion;
    }

    /**
     * 获取gid
     */
    String getGid() {
        if (TextUtils.isEmpty(gid)) {
            gid = this.fetchGid();
            if (gid == null) gid = "";
        }
        return gid;
    }

    /**
     * 获取地区标识
     */
    String getRegionCode() {
        if (TextUtils.isEmpty(regionCode)) {
            regionCode = this.fetchRegionCode();
            if (regionCode == null) regionCode = "";
        }
        return regionCode;
    }


    /**
     * 获取接口服务器类型
     */
    NetConstants.ServerType getServerType() {
        // Not cached and may be null, in which case ApiRequest falls back to PRO.
        return this.fetchServerType();
    }

    /**
     * 获取网络统计标签
     */
    String getSlug() {
        if (TextUtils.isEmpty(slug)) {
            slug = this.fetchSlug();
            if (slug == null) slug = "";
        }
        return slug;
    }

    /**
     * 获取唯一ID
     */
    String getUDeviceId() {
        // If the fetch generates a random value, caching it here keeps that value stable for this
        // provider instance.
        if (TextUtils.isEmpty(uDeviceId)) {
            uDeviceId = this.fetchUDeviceId();
            if (uDeviceId == null) uDeviceId = "";
        }
        return uDeviceId;
    }


    /**
     * Subclasses return the raw value. Null is allowed, and the getters above turn it into an
     * empty string, except for fetchServerType.
     */
    public abstract String fetchDeviceId();

    public abstract String fetchAppName();

    public abstract String fetchAppId();

    public abstract String fetchLanguage();

    public abstract String fetchAppVersionName();

    public abstract String fetchDeviceLanguage();

    public abstract String fetchOsVersion();

    public abstract String fetchGid();

    public abstract String fetchRegionCode();

    public abstract NetConstants.ServerType fetchServerType();

    public abstract String fetchSlug();

    public abstract String fetchUDeviceId();
}
