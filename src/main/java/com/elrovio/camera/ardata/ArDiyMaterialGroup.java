package com.elrovio.camera.ardata;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A group of DIY AR materials, stored in AR_DIY_MATERIAL_GROUP.
 */
@Entity(tableName = "AR_DIY_MATERIAL_GROUP")
public class ArDiyMaterialGroup {

    @PrimaryKey
    @ColumnInfo(name = "_id")
    public long id;

    @ColumnInfo(name = "VERSION_CONTROL")
    public int versionControl;

    @ColumnInfo(name = "MIN_VERSION")
    public String minVersion;

    @ColumnInfo(name = "MAX_VERSION")
    public String maxVersion;

    @ColumnInfo(name = "SORT")
    public int sort;

    @ColumnInfo(name = "END_TIME")
    public long endTime;

    @ColumnInfo(name = "THUMBNAIL")
    private String thumbnail;

    @ColumnInfo(name = "NAME")
    private String name;

    public long getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
