package com.elrovio.camera.ardata;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One DIY AR material (a face part of a DIY look), stored in AR_DIY_MATERIAL.
 */
@Entity(tableName = "AR_DIY_MATERIAL")
public class ArDiyMaterial {

    @PrimaryKey
    @ColumnInfo(name = "_id")
    private long id;

    @ColumnInfo(name = "GROUP_NUMBER")
    private int groupNumber;

    @ColumnInfo(name = "SORT")
    private int sort;

    @ColumnInfo(name = "THUMBNAIL")
    private String thumbnail;

    @ColumnInfo(name = "VERSION_CONTROL")
    private int versionControl;

    @ColumnInfo(name = "MIN_VERSION")
    private String minVersion;

    @ColumnInfo(name = "MAX_VERSION")
    private String maxVersion;

    @ColumnInfo(name = "END_TIME")
    private long endTime;

    @ColumnInfo(name = "IS_3D")
    private int is3D;

    @ColumnInfo(name = "IS_HAIR_COLOR")
    private int isHairColor;

    @ColumnInfo(name = "PART")
    private int part;

    @ColumnInfo(name = "FILE_PATH")
    private String filePath;

    @ColumnInfo(name = "IS_MATERIAL_DOWNLOADED")
    private int isMaterialDownloaded;

    @ColumnInfo(name = "IS_3D_DOWNLOADED")
    private int is3DDownloaded;

    @ColumnInfo(name = "IS_HAIR_DOWNLOAD")
    private int isHairDownloaded;

    @ColumnInfo(name = "DOWNLOAD_TIME")
    private long downloadTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getVersionControl() {
        return versionControl;
    }

    public void setVersionControl(int versionControl) {
        this.versionControl = versionControl;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getIs3D() {
        return is3D;
    }

    public void setIs3D(int is3D) {
        this.is3D = is3D;
    }

    public int getIsHairColor() {
        return isHairColor;
    }

    public void setIsHairColor(int isHairColor) {
        this.isHairColor = isHairColor;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getIsMaterialDownloaded() {
        return isMaterialDownloaded;
    }

    public void setIsMaterialDownloaded(int isMaterialDownloaded) {
        this.isMaterialDownloaded = isMaterialDownloaded;
    }

    public int getIs3DDownloaded() {
        return is3DDownloaded;
    }

    public void setIs3DDownloaded(int is3DDownloaded) {
        this.is3DDownloaded = is3DDownloaded;
    }

    public int getIsHairDownloaded() {
        return isHairDownloaded;
    }

    public void setIsHairDownloaded(int isHairDownloaded) {
        this.isHairDownloaded = isHairDownloaded;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }
}
