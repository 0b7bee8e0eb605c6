/*
 * Top-level Gson model of the push config payload, holding the internal push list, the key_value
 * switches and the selfie_view entry; any block absent from the JSON stays null.
 */
package com.elrovio.push.bean;

import com.google.gson.annotations.SerializedName;

public class PushConfigResponse {

    /**
     * key_value : {"update":1217010852,"list":[{"id":7,"key_name":"rate_switch","min_version":"","max_version":"","name":"kaiguan","version_control":0,"group_number":0,"value_type":"boolean","value":false}]}
     */

    public static final String DATA_KEY="data";

    @SerializedName("internal_push")
    public PushItemList internalPush;

    @SerializedName("key_value")
    public KeyValueBean keyValue;

    @SerializedName("selfie_view")
    public SelfieViewBean selfieView;
}
