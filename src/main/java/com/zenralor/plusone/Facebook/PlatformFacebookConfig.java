/*
 * Holds the Facebook platform's permission scope string, which is read as a comma-separated list,
 * and the user interval passed to the stored session's expiry check. A zero interval reads back as
 * 3600, and the setter raises any value below 3600 to 3600.
 */
package com.zenralor.plusone.Facebook;

import com.zenralor.plusone.framwork.platform.PlatformConfig;

public class PlatformFacebookConfig extends PlatformConfig {

    private String Scope;

    /** 用户分享时间间隔 (默认3600) */
    private long UserInterval;

    private static final long DEFAULT_USER_INTERVAL = 1 * 60 * 60;

    public String getScope() {
        return Scope;
    }

    public long getUserInterval() {
        return UserInterval == 0 ? DEFAULT_USER_INTERVAL : UserInterval;
    }

    public void setScope(String scope) {
        Scope = scope;
    }

    /**
     * 设置用户分享间隔
     * @param interval 间隔
     */
    public void setUserInterval(long interval) {
        this.UserInterval = interval;
        /** 最小值为3600*/
        if (this.UserInterval < 1 * 60 * 60) {
            this.UserInterval = 1 * 60 * 60;
        }

    }

}
