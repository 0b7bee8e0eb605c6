package com.zenralor.sweetphoto.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a feedback message: the message as the server stored it, and the automatic reply
 * if the server sent one.
 */
public class ChatResponse extends BaseBean {
    @SerializedName("chat")
    private Chat chat;
    @SerializedName("auto_reply")
    private Chat autoReply;

    public Chat getChat() {
        return chat;
    }

    public Chat getAutoReply() {
        return autoReply;
    }
}
