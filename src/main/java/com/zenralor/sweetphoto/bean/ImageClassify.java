/*
 * Records one image's classification result in the Room table IMAGE_CLASSIFY, keyed by its path.
 * Each path therefore has at most one row, holding an int classification and a group feature
 * string.
 */
package com.zenralor.sweetphoto.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "IMAGE_CLASSIFY")
public class ImageClassify {
    @ColumnInfo(name = "CLASSIFICATION")
    private int classification;
    @ColumnInfo(name = "PATH")
    @PrimaryKey
    @NonNull
    private String path;
    @ColumnInfo(name = "GROUP_FEATURE")
    private String groupFeature;

    public int getClassification() {
        return classification;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    /**
     * Ignored by Room, which uses the three-argument constructor; this one leaves classification
     * at 0 and groupFeature null until their setters run.
     */
    @Ignore
    public ImageClassify(String path) {
        this.path = path;
    }

    public String getGroupFeature() {
        return groupFeature;
    }

    public ImageClassify(String path, int classification, String groupFeature) {
        this.classification = classification;
        this.path = path;
        this.groupFeature = groupFeature;
    }

    public void setGroupFeature(String groupFeature) {
        this.groupFeature = groupFeature;
    }
}
