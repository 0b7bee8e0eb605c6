/*
 * Gson-mapped data for a montage upload: a list of media entries, each with a data string and a
 * profile giving its type, plus one parameter block. SerializedName annotations map the camelCase
 * fields to snake_case JSON keys, and the accessors only get and set.
 */
package com.elrovio.camera.montage.bean;

import com.google.gson.annotations.SerializedName;
import com.zenralor.sweetphoto.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 整理上传的数据
 */
public class MontageUploadBean extends BaseBean {

    @SerializedName("media_info_list")
    private List<MediaInfoListBean> mediaInfoList;
    private ParameterBean parameter;

    public List<MediaInfoListBean> getMediaInfoList() {
        return mediaInfoList;
    }

    public ParameterBean getParameter() {
        return parameter;
    }

    public void setMediaInfoList(List<MediaInfoListBean> mediaInfoListBeans) {
        this.mediaInfoList = mediaInfoListBeans;
    }

    public void setParameter(ParameterBean parameterBean) {
        this.parameter = parameterBean;
    }

    /**
     * Static, so instances can be created without an enclosing MontageUploadBean.
     */
    public static class MediaInfoListBean implements Serializable {

        @SerializedName("media_data")
        private String mediaData;
        @SerializedName("media_profiles")
        private MediaProfilesBean mediaProfiles;

        public String getMediaData() {
            return mediaData;
        }

        public MediaProfilesBean getMediaProfiles() {
            return mediaProfiles;
        }

        public void setMediaData(String mediaData) {
            this.mediaData = mediaData;
        }

        public void setMediaProfiles(MediaProfilesBean mediaProfilesBean) {
            this.mediaProfiles = mediaProfilesBean;
        }

        /**
         * Declared as an inner class, so code outside MediaInfoListBean must create it through a
         * MediaInfoListBean instance before passing it to setMediaProfiles.
         */
        public class MediaProfilesBean implements Serializable {

            @SerializedName("media_data_type")
            private String mediaDataType;

            public String getMediaDataType() {
                return mediaDataType;
            }

            public void setMediaDataType(String mediaDataType) {
                this.mediaDataType = mediaDataType;
            }
        }
    }
    /**
     * Upload settings block. rsp_media_type, zip_file and zip_file_style2 are the JSON keys of the
     * renamed fields, while time and version keep their field names.
     */
    public static class ParameterBean implements Serializable {

        @SerializedName("rsp_media_type")
        private String rspMediaType;
        /**
         * A primitive double, so it stays 0 when the JSON has no time key.
         */
        private double time;
        private String version;
        @SerializedName("zip_file")
        private String zipFile;
        @SerializedName("zip_file_style2")
        private String zipFileStyle2;
        public String getRspMediaType() {
            return rspMediaType;
        }

        public double getTime() {
            return time;
        }

        public String getVersion() {
            return version;
        }

        public String getZipFile() {
            return zipFile;
        }

        public String getZipFileStyle2() {
            return zipFileStyle2;
        }

        public void setRspMediaType(String rspMediaType) {
            this.rspMediaType = rspMediaType;
        }

        public void setTime(double time) {
            this.time = time;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setZipFile(String zipFile) {
            this.zipFile = zipFile;
        }

        public void setZipFileStyle2(String zipFileStyle2) {
            this.zipFileStyle2 = zipFileStyle2;
        }
    }
}
