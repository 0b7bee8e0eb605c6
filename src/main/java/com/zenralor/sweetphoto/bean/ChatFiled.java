package com.zenralor.sweetphoto.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A feedback chat image that is not uploaded yet (table CHAT_FILED).
 */
@Entity(tableName = "CHAT_FILED")
public class ChatFiled {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private Long id;
    @ColumnInfo(name = "UID")
    private String uid;
    @ColumnInfo(name = "TOKEN")
    private String token;
    @ColumnInfo(name = "IMAGE_PATH")
    private String imagePath;
    @ColumnInfo(name = "UPLOAD_STATE")
    private Integer uploadState;

    public ChatFiled() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Integer getUploadState() {
        return uploadState;
    }

    public void setUploadState(Integer uploadState) {
        this.uploadState = uploadState;
    }
}
