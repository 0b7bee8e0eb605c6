package com.zenralor.sweetphoto.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the feedback conversation list: a chat message, or a notice text of the server.
 */
public class ChatEntry extends BaseBean {
    @SerializedName("chat")
    private Chat chat;
    @SerializedName("message")
    private String message;

    public boolean isChat() {
        return chat != null;
    }

    public Chat toChat() {
        return chat;
    }

    public boolean isMessage() {
        return message != null;
    }

    public String getMessage() {
        return message;
    }
}
