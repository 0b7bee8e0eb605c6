/*
 * Serializable snapshot of a selfie's beauty level, filter, AR sticker and source flags, filled
 * from SelfiePhotoData or through setters. getSelfieStatisticParams flattens it into a five-entry
 * string map for statistics, and a null bean yields an empty map.
 */
package com.elrovio.statistics;

import com.elrovio.camera.fastcapture.SelfiePhotoData;

import java.io.Serializable;
import java.util.HashMap;

public class SelfieStatisticBean implements Serializable {
    private int beautyLevel; // 美颜级别
    private int filterId; // 滤镜ID
    private int arId; // 贴纸ID
    private boolean fromAlbum = false; // 是否从相册进入
    private boolean changeBeautyLevel = false; // 是否修改美颜级别
    private boolean defaultArFilter = false;  // ar滤镜是否是默认的

    public static HashMap<String, String> getSelfieStatisticParams(SelfieStatisticBean data) {
        HashMap<String, String> paramMap = new HashMap<>(4);

        if (data != null) {
            // An AR id of -1 is reported as AR0, so -1 and 0 give the same value.
            paramMap.put("ar_id", "AR" + (data.arId == -1 ? 0 : data.arId));
            paramMap.put("default_ar_filter", data.defaultArFilter ? "yes" : "no");
            // The stored level is reported one higher, so level 2 becomes 3.
            paramMap.put("beauty_level", String.valueOf(data.beautyLevel + 1));
            // Inverts changeBeautyLevel: yes means the level was left unchanged.
            paramMap.put("default_beautylevel", data.changeBeautyLevel ? "no" : "yes");
            paramMap.put("filter_id", data.filterId + "");
        }

        return paramMap;
    }

    public SelfieStatisticBean() {
    }

    /**
     * Only level, filter, AR id and album flag come from the photo data; changeBeautyLevel and
     * defaultArFilter stay false until set.
     */
    public SelfieStatisticBean(SelfiePhotoData data) {
        this.beautyLevel = data.getmBeautyLevel();
        this.filterId = data.getFilterId();
        this.arId = data.getmArMaterialId();
        this.fromAlbum = data.ismFromAlbum();
    }

    public int getArId() {
        return arId;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public int getFilterId() {
        return filterId;
    }

    public boolean isChangeBeautyLevel() {
        return changeBeautyLevel;
    }

    public boolean isDefaultArFilter() {
        return defaultArFilter;
    }

    public boolean isFromAlbum() {
        return fromAlbum;
    }

    public void setArId(int arId) {
        this.arId = arId;
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void setChangeBeautyLevel(boolean changeBeautyLevel) {
        this.changeBeautyLevel = changeBeautyLevel;
    }

    public void setDefaultArFilter(boolean defaultArFilter) {
        this.defaultArFilter = defaultArFilter;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setFromAlbum(boolean fromAlbum) {
        this.fromAlbum = fromAlbum;
    }
}
