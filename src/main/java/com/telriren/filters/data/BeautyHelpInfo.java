/*
 * Serializable record for one help entry parsed by Gson; each SerializedName annotation maps a
 * snake_case JSON key, such as min_version, onto its field. JSON keys that are absent leave the
 * ints at 0 and the strings null.
 */
package com.telriren.filters.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeautyHelpInfo implements Serializable {
    @SerializedName("id")
    private int mId;
    @SerializedName("feature")
    private int mFeature;
    @SerializedName("picture")
    private String mPicture;
    /**
     * Both version bounds are stored as raw text, and nothing in this class compares or parses
     * them.
     */
    @SerializedName("max_version")
    private String mMaxVersion;
    @SerializedName("min_version")
    private String mMinVersion;
    @SerializedName("version_control")
    private int mVersionControl;

    public int getFeature() {
        return mFeature;
    }

    public int getId() {
        return mId;
    }

    public String getMaxVersion() {
        return mMaxVersion;
    }

    public String getMinVersion() {
        return mMinVersion;
    }

    public String getPicture() {
        return mPicture;
    }

    public int getVersionControl() {
        return mVersionControl;
    }

    public void setFeature(int feature) {
        mFeature = feature;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setMaxVersion(String maxVersion) {
        mMaxVersion = maxVersion;
    }

    public void setMinVersion(String minVersion) {
        mMinVersion = minVersion;
    }

    public void setPicture(String picture) {
        mPicture = picture;
    }

    public void setVersionControl(int versionControl) {
        mVersionControl = versionControl;
    }
}
