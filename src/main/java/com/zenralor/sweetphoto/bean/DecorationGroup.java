/*
 * Holds one decoration category both as a Gson model and as a Room row in the DECORATIONGROUP
 * table, with each field mapped to a JSON key and a column. Fields absent from the JSON stay null
 * or 0.
 */
package com.zenralor.sweetphoto.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "DECORATIONGROUP")
public class DecorationGroup {
    @SerializedName("icon")
    @ColumnInfo(name = "ICON")
    private String icon;
    /**
     * Primary key: the JSON key category_id lands in the _id column, and Decoration reads the same
     * JSON key, so decoration rows point at a group by this value.
     */
    @SerializedName("category_id")
    @ColumnInfo(name = "_id")
    @PrimaryKey
    @NonNull
    private String categoryId;//装饰品类型ID
    @SerializedName("name")
    @ColumnInfo(name = "NAME")
    private String name;//名称
    @SerializedName("sort")
    @ColumnInfo(name = "SORT")
    private int sort;//排序
    @SerializedName("is_available")
    @ColumnInfo(name = "IS_AVAILABLE")
    private int isAvailable;//是否可用

    public String getCategoryId() {
        return categoryId;
    }

    public String getIcon() {
        return icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
