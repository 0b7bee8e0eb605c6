/*
 * Describes one defocus effect: its id from the EFFECT constants, preview and statistics ids,
 * intensity bounds, a kernel string, gamma and download state. getEffectName,
 * getStatisticsEffectName, getKernelPath and transformEffectId2Type all branch on mEffectId, so a
 * new effect id needs a case in each of them or it falls to their defaults. The fields are public
 * and mutable. copy duplicates the effect settings but not the download state.
 */
package com.telriren.filters.data;

import android.content.Context;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.materialmanager.ImageSegmentExecutor;
import com.renvozo.global.billing.util.AppContext;

import java.io.Serializable;

public class SoftFocusEntity implements Serializable {

    public static final int EFFECT_FLARE = 101; //光斑
    public static final int EFFECT_DYNAMIC = 102; //动感
    public static final int EFFECT_SWIRL = 103; //旋焦
    public static final int EFFECT_HEXAGON = 104;//六边形
    public static final int EFFECT_HEART = 105;//爱心
    public static final int EFFECT_DROP = 106;//水滴
    public static final int EFFECT_FSOFT_FOCUS = 107;//柔焦
    public static final int EFFECT_RADIAL = 108;//放射
    public static final int EFFECT_MOSAIC = 109;//马赛克

    public int mEffectId;

    public String mPreviewRes;

    public String mStaticsId;

    public int mEffectIntensity;
    public int mMinIntensity;
    public int mMaxIntensity;

    public String Kernel;

    public int gamma;

    public int downloadState = 0;
    public int downloadProgress;

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public int getDownloadState() {
        return downloadState;
    }

    /**
     * Looks up the localized name for mEffectId. It returns an empty string when no application
     * context is available or when the id has no case, for example 110.
     */
    public String getEffectName() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        switch (mEffectId) {
            case EFFECT_DROP:
                return context.getString(R.string.beauty_defocus_drop);
            case EFFECT_DYNAMIC:
                return context.getString(R.string.beauty_defocus_dynamic);
            case EFFECT_FLARE:
                return context.getString(R.string.beauty_defocus_flare);
            case EFFECT_HEART:
                return context.getString(R.string.beauty_defocus_heart);
            case EFFECT_HEXAGON:
                return context.getString(R.string.beauty_defocus_hexagon);
            case EFFECT_FSOFT_FOCUS:
                return context.getString(R.string.beauty_defocus_soft_focus);
            case EFFECT_RADIAL:
                return context.getString(R.string.beauty_defocus_radial);
            case EFFECT_SWIRL:
                return context.getString(R.string.beauty_defocus_swirl);
            case EFFECT_MOSAIC:
                return context.getString(R.string.beauty_defocus_mosaic);

        }
        return "";
    }

    /**
     * Returns fixed Chinese names that do not depend on locale. Like getEffectName, it returns an
     * empty string when the context is null, and also for unknown ids.
     */
    public String getStatisticsEffectName() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        switch (mEffectId) {
            case EFFECT_DROP:
                return "水滴";
            case EFFECT_DYNAMIC:
                return "动感";
            case EFFECT_FLARE:
                return "光斑";
            case EFFECT_HEART:
                return "爱心";
            case EFFECT_HEXAGON:
                return "六边形";
            case EFFECT_FSOFT_FOCUS:
                return "柔焦";
            case EFFECT_RADIAL:
                return "放射";
            case EFFECT_SWIRL:
                return "旋焦";
            case EFFECT_MOSAIC:
                return "马赛克";
        }
        return "";
    }

    /**
     * 返回对应LUT保存路径
     */
    public String getLutPath() {
        // The same fixed relative path for every effect.
        return "style/defocus";
    }

    /**
     * 返回对应Kernel保存路径
     */
    public String getKernelPath() {
        // Only the swirl effect takes its kernel path from ImageSegmentExecutor; every other
        // effect shares the fixed path that getLutPath also returns.
        if (mEffectId == EFFECT_SWIRL) {
            return ImageSegmentExecutor.getDefocusStylePath();
        } else {
            return "style/defocus";
        }
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * 复制
     */
    public SoftFocusEntity copy() {
        // Copies the effect settings only; downloadState and downloadProgress keep their initial
        // value 0, so a copy of a downloaded entry reports state 0.
        SoftFocusEntity copy = new SoftFocusEntity();
        copy.mEffectId = this.mEffectId;
        copy.mEffectIntensity = this.mEffectIntensity;
        copy.mPreviewRes = this.mPreviewRes;
        copy.mStaticsId = this.mStaticsId;
        copy.mMaxIntensity = this.mMaxIntensity;
        copy.mMinIntensity = this.mMinIntensity;
        copy.Kernel = this.Kernel;
        copy.gamma = this.gamma;
        return copy;
    }

    /**
     * Maps an effect id to another int code: swirl gives 6, hexagon 4, heart 7 and drop 12, and
     * any other id, for example EFFECT_FLARE (101), gives 2.
     */
    public static int transformEffectId2Type(int effectId) {
        switch (effectId) {
            case EFFECT_SWIRL:
                return 6;

            case EFFECT_HEXAGON:
                return 4;

            case EFFECT_HEART:
                return 7;

            case EFFECT_DROP:
                return 12;

            default:
                return 2;
        }
    }

}
