/*
 * Gson model of the named remote switches, each a ConfigItem subclass keyed by its server name. A
 * key absent from the payload leaves its field null, which PushUtil.isConfigValid treats as
 * invalid.
 */
package com.elrovio.push.bean;

import com.google.gson.annotations.SerializedName;

public class SwitchList {

    @SerializedName("rate_switch")
    public BoolConfigItem rateSwitch;
    
    @SerializedName("key_update")
    public BoolConfigItem keyUpdate;

    /**
     * One of two string-valued entries, together with arOnlineIcon; every other field here is a
     * boolean switch.
     */
    @SerializedName("key_update_version")
    public StringConfigItem keyUpdateVersion;

    @SerializedName("key_post_switch")
    public BoolConfigItem keyPostSwitch;

    @SerializedName("key_ar")
    public BoolConfigItem keyAr;

    @SerializedName("ar_list_h5_entrance")
    public BoolConfigItem arListH5Entrance;
    
    @SerializedName("ar_online_icon")
    public StringConfigItem arOnlineIcon;

    // ar diy入口开关
    @SerializedName("ar_diy_switch")
    public BoolConfigItem arDiySwitch;

    // exchange_bec_switch 切换开关
    @SerializedName("exchange_bec_switch")
    public BoolConfigItem exchangeBecSwitch;

    // exchange_bec_dialog_switch 切换开关
    @SerializedName("exchange_bec_dialog_switch")
    public BoolConfigItem exchangeBecDialogSwitch;

    // giphy ar 开关
    @SerializedName("giphy_ar_switch")
    public BoolConfigItem giphyArSwitch;

    // Camera2 开关
    @SerializedName("camera2_open")
    public BoolConfigItem camera2Open;

    @SerializedName("user_data_privacy_switch")
    public BoolConfigItem userDataPrivacySwitch;

    @SerializedName("xcrash_switch")
    public BoolConfigItem xcrashSwitch;
}
