/*
 * Common fields of one server config entry, mapped by Gson from its snake_case keys;
 * BoolConfigItem and StringConfigItem add the typed value. PushUtil.isConfigValid reads
 * versionControl with maxVersion and minVersion to decide whether the entry applies to the running
 * app.
 */
package com.elrovio.push.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 为json数据结构中的配置项 提供基类
 */

public class ConfigItem {

    /**
     * id : 7
     * key_name : rate_switch
     * min_version :
     * max_version :
     * name : kaiguan
     * version_control : 0
     * group_number : 0
     * value_type : boolean
     * value : false
     */

    @SerializedName("id")
    public int configId;
    @SerializedName("key_name")
    public String keyName;

    @SerializedName("max_version")
    public String maxVersion;
    @SerializedName("min_version")
    public String minVersion;
    @SerializedName("name")
    public String name;
    @SerializedName("version_control")
    public int versionControl;
    @SerializedName("group_number")
    public String groupNumber;
    @SerializedName("value_type")
    public String valueType;


}
