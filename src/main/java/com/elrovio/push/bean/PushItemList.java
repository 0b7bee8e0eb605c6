/*
 * Gson model of the internal_push block: an update marker and the candidate items that selectPush
 * scans in order.
 */
package com.elrovio.push.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushItemList {

    @SerializedName("update")
    public String update;
    @SerializedName("list")
    public List<PushItem> items;


}
