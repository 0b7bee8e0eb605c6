package com.elrovio.camera.montage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's montage material list: an update marker and the materials of every category.
 */
public class MontageMaterialJsonBean {

    @SerializedName("update")
    private String update;
    @SerializedName("data")
    private List<MontageMaterialData> montageMaterialData;

    public String getUpdate() {
        return update;
    }

    public List<MontageMaterialData> getMontageMaterialData() {
        return montageMaterialData;
    }

    public static class MontageMaterialData {
        @SerializedName("material_id")
        private String materialId;
        @SerializedName("category_id")
        private String categoryId;
        @SerializedName("name")
        private String materialName;
        @SerializedName("icon")
        private String iconUrl;
        @SerializedName("file")
        private String fileUrl;
        @SerializedName("file_md5")
        private String fileMd5;
        @SerializedName("type")
        private int materialType;
        @SerializedName("sort")
        private int sort;
        @SerializedName("download_type")
        private int downloadType;
        @SerializedName("status")
        private int status;
        @SerializedName("is_available")
        private int isAvailable;
        @SerializedName("gender")
        private int gender;
        @SerializedName("is_paid")
        private int isPaid;
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("sample")
        private String sampleUrl;
        @SerializedName("limit_version")
        private String limitVersion;

        public String getMaterialId() {
            return materialId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getFileMd5() {
            return fileMd5;
        }

        public int getGender() {
            return gender;
        }

        public void setIsAvailable(int isAvailable) {
            this.isAvailable = isAvailable;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /** The stored material (key: category and material id); new for both genders. */
        public MontageMaterial toMaterial() {
            return new MontageMaterial(categoryId + "_" + materialId, materialId, categoryId, materialName, iconUrl, fileUrl,
                    fileMd5, materialType, sort, downloadType, status, isAvailable, gender, 1, 1, isPaid, goodsId,
                    sampleUrl, limitVersion);
        }
    }
}
