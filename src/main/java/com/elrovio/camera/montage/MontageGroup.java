/*
 * Holds one montage group row that Room stores in MONTAGE_GROUP_ENTITY, plus two flags that are
 * not stored and only carry screen state. Room builds rows through the eight-argument constructor,
 * because the no-argument one is marked @Ignore, and fills the new-man and new-girl columns
 * through their setters. The group adapter reads the icon, selection and new flags when it binds a
 * row, and the view model sets available to 0 when the server list no longer has the group's
 * category.
 */
package com.elrovio.camera.montage;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "MONTAGE_GROUP_ENTITY")
public class MontageGroup {
    /**
     * Room rejects a nullable String primary key, so the id must stay non-null.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    private String groupId;
    @ColumnInfo(name = "category_id")
    private String categoryId;
    @ColumnInfo(name = "group_name")
    private String name;
    @ColumnInfo(name = "group_sort")
    private int sort;
    @ColumnInfo(name = "group_type")
    private int type;
    @ColumnInfo(name = "icon_url")
    private String iconUrl;
    /**
     * This flag is not stored. When it is true, the adapter shows a bundled nose drawable instead
     * of loading iconUrl.
     */
    @Ignore
    private boolean nose;
    /**
     * This flag is not stored. The adapter's selectGroup sets it so that at most one group in its
     * list is true.
     */
    @Ignore
    private boolean selected;
    /**
     * The view model sets this to 0 and saves the row when a later server sync no longer lists the
     * category; the row itself is kept.
     */
    @ColumnInfo(name = "group_is_available")
    private int available;
    /**
     * A value of 1 makes the adapter show the red dot when the gender code is anything other than
     * 1; isNewGirl plays that role for code 1.
     */
    @ColumnInfo(name = "group_is_new_man")
    private int isNewMan;
    @ColumnInfo(name = "group_is_new_girl")
    private int isNewGirl;
    @ColumnInfo(name = "group_gender")
    private int gender;

    /**
     * This constructor is hidden from Room, so it is only for building instances in code.
     */
    @Ignore
    public MontageGroup() {
    }

    /**
     * Room matches these parameter names to the field names. Columns that are not in the list,
     * such as isNewMan, are set afterwards through setters.
     */
    public MontageGroup(String groupId, String categoryId, String name, String iconUrl, int type, int sort, int available, int gender) {
        this.groupId = groupId;
        this.categoryId = categoryId;
        this.name = name;
        this.iconUrl = iconUrl;
        this.type = type;
        this.sort = sort;
        this.available = available;
        this.gender = gender;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsNewGirl(int isNewGirl) {
        this.isNewGirl = isNewGirl;
    }

    public int getIsNewGirl() {
        return isNewGirl;
    }

    public int getIsNewMan() {
        return isNewMan;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isNose() {
        return nose;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setNose(boolean nose) {
        this.nose = nose;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getAvailable() {
        return available;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsNewMan(int isNewMan) {
        this.isNewMan = isNewMan;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGender() {
        return gender;
    }
}
