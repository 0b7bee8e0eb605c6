package com.elrovio.camera.mvp;

import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.Filter;

/**
 * 相机当前的效果参数：滤镜及其透明度、AR 素材、美颜各项强度，以及视频里出现过的最多人脸数。
 */
public class FilterParamsModel {

    private Filter filter;
    private int mFilterId;
    private int filterAlpha = 100;
    private ArMaterial arMaterialEntity;
    private int arMaterialId;
    private long arMaterialLongId;
    private int arMaterialGroup;
    private boolean useArCore;
    private boolean arFilter;
    private boolean lastClickAr;
    private int[] mkingAlpha = new int[16];
    private int maxFaceCountOnVideo;

    public Filter getFilter() { return filter; }
    public void setFilter(Filter filter) { this.filter = filter; }
    public int getmFilterId() { return mFilterId; }
    public void setmFilterId(int mFilterId) { this.mFilterId = mFilterId; }
    public int getFilterAlpha() { return filterAlpha; }
    public void setFilterAlpha(int filterAlpha) { this.filterAlpha = filterAlpha; }
    public ArMaterial getArMaterialEntity() { return arMaterialEntity; }
    public void setArMaterialEntity(ArMaterial arMaterialEntity) { this.arMaterialEntity = arMaterialEntity; }
    public int getArMaterialId() { return arMaterialId; }
    public void setArMaterialId(int arMaterialId) { this.arMaterialId = arMaterialId; }
    public long getArMaterialLongId() { return arMaterialLongId; }
    public void setArMaterialLongId(long arMaterialLongId) { this.arMaterialLongId = arMaterialLongId; }
    public int getArMaterialGroup() { return arMaterialGroup; }
    public void setArMaterialGroup(int arMaterialGroup) { this.arMaterialGroup = arMaterialGroup; }
    public boolean isUseArCore() { return useArCore; }
    public void setUseArCore(boolean useArCore) { this.useArCore = useArCore; }
    public boolean isArFilter() { return arFilter; }
    public void setArFilter(boolean arFilter) { this.arFilter = arFilter; }
    public boolean isLastClickAr() { return lastClickAr; }
    public void setLastClickAr(boolean lastClickAr) { this.lastClickAr = lastClickAr; }
    /** Strength of each beauty item, by its index. */
    public int[] getMkingAlpha() { return mkingAlpha; }
    public void setMkingAlpha(int[] mkingAlpha) { this.mkingAlpha = mkingAlpha; }
    public int getMaxFaceCountOnVideo() { return maxFaceCountOnVideo; }
    public void setMaxFaceCountOnVideo(int maxFaceCountOnVideo) { this.maxFaceCountOnVideo = maxFaceCountOnVideo; }
}
