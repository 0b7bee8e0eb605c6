/*
 * Describes one decoration both as a Gson model and as a Room row in the DECORATION table. Each
 * field carries a JSON key through @SerializedName and a column through @ColumnInfo, so an object
 * parsed from a server response can be inserted as is and read back with the same values. The
 * class holds no logic: Room and Gson fill it through the implicit no-argument constructor and the
 * setters or fields. A key missing from the JSON leaves an int field at 0 and a String field at
 * null.
 */
package com.zenralor.sweetphoto.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "DECORATION")
public class Decoration {
    @SerializedName("download_type")
    @ColumnInfo(name = "DOWNLOAD_TYPE")
    private int downloadType;
    @SerializedName("icon")
    @ColumnInfo(name = "ICON")
    private String icon;
    /**
     * Primary key, read from the JSON key m_id and stored in the column _id. Room needs a non-null
     * value here, so a decoration without m_id cannot be inserted, and two decorations with the
     * same m_id address the same row.
     */
    @SerializedName("m_id")
    @ColumnInfo(name = "_id")
    @PrimaryKey
    @NonNull
    private String decorationId;//装饰品ID
    @SerializedName("status")
    @ColumnInfo(name = "STATUS")
    private int status;
    @SerializedName("name")
    @ColumnInfo(name = "NAME")
    private String name;//名称
    @SerializedName("is_red")
    @ColumnInfo(name = "IS_RED")
    private int isRed;//是否显示红点
    @SerializedName("local_path")
    @ColumnInfo(name = "LOCAL_PATH")
    private String localPath;
    @SerializedName("material_md5")
    @ColumnInfo(name = "MATERIAL_MD5")
    private String materialMd5;
    @SerializedName("sort")
    @ColumnInfo(name = "SORT")
    private int sort;//排序
    /**
     * Read from the same JSON key, category_id, that DecorationGroup stores as its primary key,
     * which ties each decoration to its group row.
     */
    @SerializedName("category_id")
    @ColumnInfo(name = "CATEGORY_ID")
    private String categoryId;//装饰品类型ID
    @SerializedName("is_available")
    @ColumnInfo(name = "IS_AVAILABLE")
    private int isAvailable;//是否可用
    @SerializedName("file")
    @ColumnInfo(name = "FILE")
    private String file;//文件名
    @SerializedName("is_featured")
    @ColumnInfo(name = "IS_FEATURED")
    private int isFeatured;
    /**
     * The other numeric fields are int, but this one is a long, so its setter, its getter and the
     * IS_RECENT column carry 64-bit values.
     */
    @SerializedName("is_recent")
    @ColumnInfo(name = "IS_RECENT")
    private long isRecent;

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setDecorationId(@NonNull String decorationId) {
        this.decorationId = decorationId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsRed() {
        return isRed;
    }

    public String getLocalPath() {
        return localPath;
    }

    @NonNull
    public String getDecorationId() {
        return decorationId;
    }

    public String getMaterialMd5() {
        return materialMd5;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getFile() {
        return file;
    }

    public void setIsRed(int isRed) {
        this.isRed = isRed;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    public void setMaterialMd5(String materialMd5) {
        this.materialMd5 = materialMd5;
    }

    public long getIsRecent() {
        return isRecent;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setIsFeatured(int isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsFeatured() {
        return isFeatured;
    }

    public void setIsRecent(long isRecent) {
        this.isRecent = isRecent;
    }
}
