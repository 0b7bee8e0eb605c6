/*
 * Gson model of one internal push, carrying its text, link, buttons and the targeting rules that
 * PushUtil.selectPush checks before an item can be chosen.
 */
package com.elrovio.push.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushItem {

    /**
     * id : 1
     * title : null
     * content : null
     * button : ["取消","确定"]
     * type : 1
     * link_target : 0
     * version_control : 3
     * max_version : 7.3.0
     * min_version : 7.0.0
     * end_time : 0
     * os_version_control : 1
     * os_min_version : 5.0
     * os_max_version : 7.0
     * device_control : 2
     * devices : ["BLACKVIEW A8"]
     * channel_control : 0
     * device_level : 0
     * channels : ["OPPO","XIAOMI"]
     */

    @SerializedName("id")
    public int pushId;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("type")
    public int type;
    @SerializedName("link_target")
    public int linkTarget;
    @SerializedName("link")
    public String link;
    /**
     * Passed with maxVersion and minVersion to AppTools.isVersionMatch against the app's version
     * name.
     */
    @SerializedName("version_control")
    public int versionControl;
    @SerializedName("max_version")
    public String maxVersion;
    @SerializedName("min_version")
    public String minVersion;

    @SerializedName("end_time")
    public long endTime;

    /**
     * The OS rule and its min and max bounds go to AppTools.isReleaseAllowed.
     */
    @SerializedName("os_version_control")
    public int osVersionControl;
    @SerializedName("os_min_version")
    public String osMinVersion;
    @SerializedName("os_max_version")
    public String osMaxVersion;
    /**
     * deviceControl with devices goes to AppTools.isModelAllowed; deviceLevel alone goes to
     * AppTools.isChannelAllowed.
     */
    @SerializedName("device_control")
    public int deviceControl;
    @SerializedName("device_level")
    public int deviceLevel;


    /**
     * channelControl with channels goes to AppTools.isContextAllowed.
     */
    @SerializedName("channel_control")
    public int channelControl;
    @SerializedName("channels")
    public List<String> channels;

    @SerializedName("devices")
    public List<String> devices;

    @SerializedName("button")
    public List<String> buttons;

    /**
     * Matched by case-insensitive substring against the device brand: brandListType 1 keeps listed
     * brands, 2 excludes them, and other values ignore the list.
     */
    @SerializedName("brand_list")
    public String brandList;

    @SerializedName("brand_list_type")
    public int brandListType;

    /**
     * A value of 2 limits the item to purchase-app installs; 3 limits it to non-purchase installs
     * with the subscription switch on.
     */
    @SerializedName("ad_type")
    public int adType;

    @SerializedName("app_channel")
    public String appChannel;
}
