package com.elrovio.camera.ardata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <pre>
 * 描述：热门AR（/v1/ar/personal_rec）的响应：热门列表和默认使用的素材编号
 * </pre>
 */
public final class ArHotResponse {

    @SerializedName("hot_list")
    private List<HotItem> hotList;
    @SerializedName("default_use")
    private String defaultUse;

    public List<HotItem> getHotList() {
        return hotList;
    }

    public String getDefaultUse() {
        return defaultUse;
    }

    public static final class HotItem {
        @SerializedName("sort")
        private int sort;

        public int getSort() {
            return sort;
        }
    }
}
