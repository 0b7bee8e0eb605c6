/*
 * Stores one filter's entry in the Room table FILTER_EXPLAIN, keyed by its number, together with a
 * version range given as text, a sort value, a name and a color. Room builds rows through the
 * seven-argument constructor, because the empty one is marked @Ignore. The hint field is never
 * written to the table. Identity rests on number alone, through equals and hashCode.
 */
package com.zenralor.sweetphoto.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "FILTER_EXPLAIN")
public class FilterExplain {

    /**
     * Starts at 0, so an instance made with the empty constructor and no setNumber call uses key
     * 0.
     */
    @ColumnInfo(name = "NUMBER")
    @PrimaryKey
    private int number = 0;
    @ColumnInfo(name = "VERSION_CONTROL")
    private int versionControl;
    @ColumnInfo(name = "MIN_VERSION")
    private String minVersion;
    @ColumnInfo(name = "MAX_VERSION")
    private String maxVersion;
    @ColumnInfo(name = "SORT")
    @NonNull
    private int sort = 0;
    @ColumnInfo(name = "NAME")
    private String name;
    @ColumnInfo(name = "COLOR")
    private String color;
    /**
     * Not stored by Room, so a FilterExplain read from the database has a null hint until setHint
     * is called.
     */
    @Ignore
    private String hint;

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setVersionControl(int versionControl) {
        this.versionControl = versionControl;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getName() {
        return name;
    }

    /**
     * Compares only number: two entries numbered 3 with different names are equal, so a HashSet
     * keeps just the first of them.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof FilterExplain) {
            return ((FilterExplain) obj).getNumber() == number;
        } else {
            return false;
        }
    }

    public int getNumber() {
        return number;
    }

    public int getSort() {
        return sort;
    }

    public int getVersionControl() {
        return versionControl;
    }

    @Override
    public int hashCode() {
        return number;
    }

    public String getColor() {
        return color;
    }

    public String getHint() {
        return hint;
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }

    @Ignore
    public FilterExplain() {
    }

    public FilterExplain(int number, int versionControl, String minVersion, String maxVersion, int sort, String name, String color) {
        this.number = number;
        this.versionControl = versionControl;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.sort = sort;
        this.name = name;
        this.color = color;
    }
}
