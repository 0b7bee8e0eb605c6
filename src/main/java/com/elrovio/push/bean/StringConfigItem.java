/*
 * Config entry whose value is a string, used for keyUpdateVersion and arOnlineIcon in SwitchList.
 */
package com.elrovio.push.bean;

import com.google.gson.annotations.SerializedName;

public class StringConfigItem extends ConfigItem{


    @SerializedName("value")
    public String value;

}
