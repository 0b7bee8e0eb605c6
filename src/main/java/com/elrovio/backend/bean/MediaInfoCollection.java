/*
 * Gson target for a media_info_list array whose elements each carry just a media_data string.
 */
package com.elrovio.backend.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaInfoCollection {
    @SerializedName("media_info_list")
    public List<MediaInfo> mediaInfoList;


    public class MediaInfo{
        @SerializedName("media_data")
        public String mediaData;
    }
}
