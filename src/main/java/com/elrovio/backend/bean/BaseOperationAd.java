/*
 * Holds one operation ad record read from JSON by Gson and read back through accessors. Fields
 * with @SerializedName take that key, and the rest, such as is_video, device_level, end_time and
 * version_control, are matched by their own snake_case names, so renaming such a field changes the
 * JSON key it reads. Each of the 15 fields has one getter and one setter that copy the value with
 * no checks or conversion.
 */
package com.elrovio.backend.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with only int and String fields, so subclasses such as TopBannerAd inherit a
 * serializable base.
 */
public class BaseOperationAd implements Serializable {

    /** 
    * @desc: 是否是视频广告
    */ 
    private int is_video;
    /** 
    * @desc: 渠道号 
    */ 
    @SerializedName("app_channel")
    private String appChannel;

    /**
     * Kept as the raw string from brand_list; nothing in this class splits or parses it.
     */
    @SerializedName("brand_list")
    private String brandList;

    @SerializedName("brand_list_type")
    private int brandListType;

    /**
    * @desc: 设备级别
    */
    private int device_level;

    /**
     * @desc: 有效结束时间
     */
    private int end_time;

    /**
     * @desc: 广告ID
     */
    private int id;

    private String link;

    private int link_target;

    /**
     * Both version bounds stay Strings, so no ordering or comparison between them happens here.
     */
    private String min_version;

    private String max_version;

    private String picture;

    /**
     * 指定版本投放开关
     */
    private int version_control;

    private String video;

    /**
     * An int key missing from the JSON leaves its field at the Java default of 0.
     */
    private int weight;

    public String getAppChannel() {
        return appChannel;
    }

    public String getBrandList() {
        return brandList;
    }

    public int getBrandListType() {
        return brandListType;
    }

    public int getDeviceLevel() {
        return device_level;
    }

    public int getEndTime() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public int getIsVideo() {
        return is_video;
    }

    public String getLink() {
        return link;
    }

    public int getLinkTarget() {
        return link_target;
    }

    public String getMaxVersion() {
        return max_version;
    }

    public String getMinVersion() {
        return min_version;
    }

    public String getPicture() {
        return picture;
    }

    public int getVersionControl() {
        return version_control;
    }

    public String getVideo() {
        return video;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Setter parameters carry the JSON key names, but each setter only assigns its field and does
     * not affect which key Gson reads.
     */
    public void setAppChannel(String app_channel) {
        this.appChannel = app_channel;
    }

    public void setBrandList(String brand_list) {
        this.brandList = brand_list;
    }

    public void setBrandListType(int brand_list_type) {
        this.brandListType = brand_list_type;
    }

    public void setDeviceLevel(int device_level) {
        this.device_level = device_level;
    }

    public void setEndTime(int end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsVideo(int is_video) {
        this.is_video = is_video;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkTarget(int link_target) {
        this.link_target = link_target;
    }

    public void setMaxVersion(String max_version) {
        this.max_version = max_version;
    }

    public void setMinVersion(String min_version) {
        this.min_version = min_version;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setVersionControl(int version_control) {
        this.version_control = version_control;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
