/*
 * Gson model of a mosaic material list: a data list of MaterialItem entries and an update string,
 * on top of BaseBean. Each field's SerializedName ties it to its JSON key, so renaming a Java
 * field keeps parsing intact, but changing an annotation value breaks it. Flags such as
 * is_available and is_paid arrive as ints, not booleans. JSON keys that are absent leave ints at 0
 * and strings null.
 */
package com.telriren.filters.data;

import com.google.gson.annotations.SerializedName;
import com.zenralor.sweetphoto.bean.BaseBean;

import java.util.List;

public class MosaicJsonBean extends BaseBean {
    /**
     * Public as well as reachable through getData; it is null when the JSON has no data key, so
     * iterating it needs a null check first.
     */
    @SerializedName("data")
    public List<MaterialItem> data;
    @SerializedName("update")
    private String update;

    public List<MaterialItem> getData() {
        return data;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    /**
     * Static nested, so Gson can build it without an enclosing MosaicJsonBean instance; one object
     * is created per material entry.
     */
    public static class MaterialItem {
        @SerializedName("m_id")
        private String materialId;
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;
        @SerializedName("file")
        private String file;
        /**
         * The MD5 string read from material_md5 is only stored; this class does not check it
         * against any file.
         */
        @SerializedName("material_md5")
        private String md5;
        @SerializedName("is_available")
        private int available;
        @SerializedName("is_paid")
        private int paid;
        @SerializedName("paid_icon")
        private String paidIcon;
        @SerializedName("sort")
        private int sort;
        @SerializedName("status")
        private int status;
        @SerializedName("download_type")
        private int downloadType;
        /**
         * The goods_id string and the download_type int are kept exactly as parsed; this class
         * attaches no meaning to their values.
         */
        @SerializedName("goods_id")
        private String goodsId;

        public int getDownloadType() {
            return downloadType;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMd5() {
            return md5;
        }

        public String getMaterialId() {
            return materialId;
        }

        public String getName() {
            return name;
        }

        public String getPaidIcon() {
            return paidIcon;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public String getIcon() {
            return icon;
        }

        public void setDownloadType(int downloadType) {
            this.downloadType = downloadType;
        }

        public String getFile() {
            return file;
        }

        public void setPaid(int paid) {
            this.paid = paid;
        }

        public int getAvailable() {
            return available;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setPaidIcon(String paidIcon) {
            this.paidIcon = paidIcon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getPaid() {
            return paid;
        }
    }
}
