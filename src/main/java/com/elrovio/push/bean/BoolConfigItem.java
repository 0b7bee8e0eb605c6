package com.elrovio.push.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A missing "value" key leaves the primitive at false.
 */
public class BoolConfigItem  extends ConfigItem{

    /**
     *    {"id": 7,  "key_name": "rate_switch",  "min_version": "",  "max_version": "",   "name": "kaiguan",  "version_control": 0,    "group_number": 0,   "value_type": "boolean",   "value": false}
     */

    @SerializedName("value")
    public boolean value;

}
