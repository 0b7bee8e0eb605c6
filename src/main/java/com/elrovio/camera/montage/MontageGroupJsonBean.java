package com.elrovio.camera.montage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's montage group (category) list: an update marker and the groups.
 */
public class MontageGroupJsonBean {

    @SerializedName("update")
    private String update;
    @SerializedName("data")
    private List<MontageGroupData> montageGroupData;

    public String getUpdate() {
        return update;
    }

    public List<MontageGroupData> getMontageGroupData() {
        return montageGroupData;
    }

    public static class MontageGroupData {
        @SerializedName("group_id")
        private String groupId;
        @SerializedName("category_id")
        private String categoryId;
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String iconUrl;
        @SerializedName("type")
        private int type;
        @SerializedName("sort")
        private int sort;
        @SerializedName("is_available")
        private int available;
        @SerializedName("gender")
        private int gender;

        public String getCategoryId() {
            return categoryId;
        }

        public MontageGroup toGroup() {
            return new MontageGroup(groupId, categoryId, name, iconUrl, type, sort, available, gender);
        }
    }
}
