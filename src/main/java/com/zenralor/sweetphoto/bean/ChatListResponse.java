package com.zenralor.sweetphoto.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the feedback conversation.
 */
public class ChatListResponse extends BaseBean {
    @SerializedName("list")
    private List<ChatEntry> list;

    public List<ChatEntry> getList() {
        return list;
    }
}
