/*
 * Gson-mapped response body: the "media_info_list" JSON array is read into result, and each
 * element is a MediaInfo carrying its "media_data" string.
 */
package com.telriren.themes;

import com.google.gson.annotations.SerializedName;
import com.zenralor.sweetphoto.bean.BaseBean;

import java.util.List;

public class AiEditorRespone extends BaseBean {

    @SerializedName("media_info_list")
    private List<MediaInfo> result;

    public List<MediaInfo> getResult() {
        return result;
    }

    public void setResult(List<MediaInfo> result) {
        this.result = result;
    }

    public class MediaInfo {

        @SerializedName("media_data")
        private String mediaData;

        public String getMediaData() {
            return mediaData;
        }

        public void setMediaData(String mediaData) {
            this.mediaData = mediaData;
        }
    }
}
