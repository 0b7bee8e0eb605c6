package com.zenralor.sweetphoto.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An image of the local album as stored in table LOCAL_IMAGE.
 */
@Entity(tableName = "LOCAL_IMAGE")
public class LocalImage {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "IMG_ID")
    private String imgId;
    @ColumnInfo(name = "IMG_PATH")
    private String imgPath;
    @ColumnInfo(name = "IMG_SIZE")
    private Integer imgSize;
    @ColumnInfo(name = "IMG_DATE")
    private long imgDate;
    @ColumnInfo(name = "IMG_EDIT_RECORD")
    private String imgEditRecord;

    public LocalImage() {
    }

    public LocalImage(String imgId, String imgPath, Integer imgSize, long imgDate, String imgEditRecord) {
        this.imgId = imgId;
        this.imgPath = imgPath;
        this.imgSize = imgSize;
        this.imgDate = imgDate;
        this.imgEditRecord = imgEditRecord;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public Integer getImgSize() {
        return imgSize;
    }

    public void setImgSize(Integer imgSize) {
        this.imgSize = imgSize;
    }

    public long getImgDate() {
        return imgDate;
    }

    public String getImgEditRecord() {
        return imgEditRecord;
    }

    public void setImgEditRecord(String imgEditRecord) {
        this.imgEditRecord = imgEditRecord;
    }
}
