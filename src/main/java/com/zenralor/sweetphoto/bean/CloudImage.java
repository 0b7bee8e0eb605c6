package com.zenralor.sweetphoto.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An image uploaded to the cloud (table CLOUD_IMAGE).
 */
@Entity(tableName = "CLOUD_IMAGE")
public class CloudImage {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private Long id;
    @ColumnInfo(name = "USER_ID")
    private String userId;
    @ColumnInfo(name = "IMG_ID")
    private String imgId;
    @ColumnInfo(name = "IMG_URL")
    private String imgUrl;
    @ColumnInfo(name = "IMG_SIZE")
    private Integer imgSize;
    @ColumnInfo(name = "IMG_PATH")
    private String imgPath;
    @ColumnInfo(name = "IS_DOWNLOAD")
    private Boolean isDownload;
    @ColumnInfo(name = "IMG_SCORE")
    private float imgScore;

    public CloudImage() {
    }

    public CloudImage(Long id, String userId, String imgId, String imgUrl, Integer imgSize, float imgScore, String imgPath, Boolean isDownload) {
        this.id = id;
        this.userId = userId;
        this.imgId = imgId;
        this.imgUrl = imgUrl;
        this.imgSize = imgSize;
        this.imgScore = imgScore;
        this.imgPath = imgPath;
        this.isDownload = isDownload;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getImgSize() {
        return imgSize;
    }

    public void setImgSize(Integer imgSize) {
        this.imgSize = imgSize;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public Boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(Boolean isDownload) {
        this.isDownload = isDownload;
    }

    public float getImgScore() {
        return imgScore;
    }

    public void setImgScore(float imgScore) {
        this.imgScore = imgScore;
    }
}
