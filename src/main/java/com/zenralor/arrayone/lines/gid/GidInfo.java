package com.zenralor.arrayone.lines.gid;

import com.zenralor.arrayone.lines.base.status.StatusModels;

/**
 * The device's gid as the id server gave it (id, status, when it was set) and the device ids it
 * was computed from. It travels as JSON in the gid-changed broadcast.
 */
public class GidInfo implements StatusModels.StatusInfo {
    private String id;
    private int status;
    private long updateTime;

    public String imei;
    public String iccid;
    public String androidId;
    public String advertisingId;
    public String gUuid;
    public String vaid;
    public String oaid;
    public String aaid;

    public String getId() {
        return id;
    }

    /** The gid itself (same as getId()). */
    public String getGidValue() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /** Stores the server's answer and stamps it with the current time. */
    public void setIdAndStatus(String id, int status) {
        this.id = id;
        this.status = status;
        this.updateTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "GidInfo{id=" + id + ", status=" + status + ", updateTime=" + updateTime + "}";
    }
}
