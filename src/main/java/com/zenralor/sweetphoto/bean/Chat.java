package com.zenralor.sweetphoto.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.zenralor.sweetphoto.plusone.util.DateUtils;

import java.util.Date;

/**
 * One message of the feedback chat (table CHAT).
 */
@Entity(tableName = "CHAT")
public class Chat {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "ID")
    private Float id;
    @ColumnInfo(name = "UID")
    private String uid;
    @ColumnInfo(name = "CONTENT")
    private String content;
    @ColumnInfo(name = "ROLE")
    private Integer role;
    @ColumnInfo(name = "TIME")
    private String time;
    @ColumnInfo(name = "CHAT_FAIL")
    private Boolean chatFail;
    @ColumnInfo(name = "IMAGE")
    private String image;
    @ColumnInfo(name = "HASIMG")
    private Integer hasimg;
    @ColumnInfo(name = "UPLOAD_STATE")
    private Integer uploadState;

    public Chat() {
    }

    public Float getId() {
        return id;
    }

    public void setId(Float id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Boolean getChatFail() {
        return chatFail;
    }

    public void setChatFail(Boolean chatFail) {
        this.chatFail = chatFail;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getHasimg() {
        return hasimg;
    }

    public void setHasimg(Integer hasimg) {
        this.hasimg = hasimg;
    }

    public Integer getUploadState() {
        return uploadState;
    }

    public void setUploadState(Integer uploadState) {
        this.uploadState = uploadState;
    }

    /**
     * The message time as a number: the TIME text parsed, or read as the "yyyy-MM-dd HH:mm" text
     * that the chat list shows (DateUtils.parseDate); 0 when it is empty or neither.
     */
    public long getMilesTime() {
        try {
            return time == null || time.isEmpty() ? 0L : Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            Date date = DateUtils.parseDate(time);
            return date == null ? 0L : date.getTime();
        }
    }
}
