/*
 * Holds one process-wide CommonParamsProvider and forwards each getter straight to it, so callers
 * such as ApiRequest read common request values without holding the provider. setCommonParams must
 * be called before any getter. Every getter dereferences the provider and would throw
 * NullPointerException while it is unset.
 */
package com.renvozo.global.billing.net.http;

/**
 * @desc 公共参数管理，参数值由设置的CommonParamsProvider提供
 */

public class CommonParamsManager {

    private CommonParamsManager() {
    }

    private static CommonParamsManager instance;

    /**
     * Created lazily on first use; the lock is only taken while instance is still null.
     */
    public static CommonParamsManager getInstance() {
        if (instance == null) {
            synchronized (CommonParamsManager.class) {
                if (instance == null) {
                    instance = new CommonParamsManager();
                }
            }
        }
        return instance;
    }

    private CommonParamsProvider commonParams;

    public void setCommonParams(CommonParamsProvider commonParams) {
        // Replacing the provider changes values returned afterwards. It does not change the common
        // parameters ApiRequest copied when it loaded, other than language, which is re-read per
        // request.
        this.commonParams = commonParams;
    }

    public String getAppName() {
        return commonParams.getAppName();
    }

    public String getAppId() {
        return commonParams.getAppId();
    }

    public String getLanguage() {
        return commonParams.getLanguage();
    }

    public String getAppVersion() {
        return commonParams.getAppVersion();
    }

    public String getAppChannel() {
        return commonParams.getAppChannel();
    }

    public String getAppVersionName() {
        return commonParams.getAppVersionName();
    }

    public String getDeviceLanguage() {
        return commonParams.getDeviceLanguage();
    }

    public String getOsVersion() {
        return commonParams.getOsVersion();
    }

    public String getGid() {
        return commonParams.getGid();
    }

    public String getRegionCode() {
        return commonParams.getRegionCode();
    }

    public NetConstants.ServerType getServerType() {
        return commonParams.getServerType();

    }

    public String getSlug() {
        return commonParams.getSlug();
    }

    public String getUDeviceId() {
        return commonParams.getUDeviceId();
    }

    public String getDeviceId() {
        return commonParams.getDeviceId();
    }
}
