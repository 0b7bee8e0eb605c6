/*
 * Holds the one value read from the manual-unlock response: a VIP expiry time in seconds, which
 * ServerSync turns into milliseconds before storing it.
 */
package com.telriren.transition.bean;

import java.io.Serializable;

public class ManualUnlockStatusInfo implements Serializable {

    private long vip_expires_date;

    public long getVip_expires_date() {
        return vip_expires_date;
    }

    public void setVip_expires_date(long vip_expires_date) {
        this.vip_expires_date = vip_expires_date;
    }
}
