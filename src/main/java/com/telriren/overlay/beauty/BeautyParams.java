/*
 * Collects the settings of a beauty effect into one object that Gson can write as JSON: a filter
 * id and strength, the per-type makeup alpha array, the beauty level, and the blur and dark corner
 * flags. It is filled either from a live SelfieEffectProcessor.EffectState or from a saved
 * SelfiePhotoData. After that, the setters let callers adjust single values. The bitmap and makeup
 * map travel with the object in memory but are marked transient, so Gson leaves them out of the
 * JSON.
 */
package com.telriren.overlay.beauty;

import android.graphics.Bitmap;

import com.elrovio.camera.beauty.SelfieEffectProcessor;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.param.MakeupParam;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class BeautyParams {

    @SerializedName("filter_id")
    int filterId;
    @SerializedName("filter_alpha")
    float filterAlpha;
    @SerializedName("mking_type_alpha")
    int[] makingTypeAlpha;
    @SerializedName("beauty_level")
    int beautyLevel;
    @SerializedName("blur")
    boolean blur;
    @SerializedName("dark_corner")
    boolean darkCorner;
    /**
     * Starts true, so a null EffectState still yields a valid object whose fields keep their zero
     * defaults; only the SelfiePhotoData constructor sets it false.
     */
    private boolean valid = true;

    // transient修饰的参数不写入json
    transient Bitmap bitmap;
    transient HashMap<Integer, MakeupParam> makeupParams;
    private boolean makeupApplied;
    private boolean keepBitmap;

    public BeautyParams(SelfieEffectProcessor.EffectState state) {
        if (state == null) {
            return;
        }
        if (state.getFilter() != null) {
            filterId = state.getFilter().getFilterId();
            // The filter's default alpha is divided by 100 to get a fraction, for example 80
            // becomes 0.8f; with no filter, both id and alpha are zeroed.
            filterAlpha = state.getFilter().getFilterDefaultAlpha() / 100f;
        } else {
            filterId = 0;
            filterAlpha = 0;
        }
        // Keeps the array reference returned by the state, so getMakingTypeAlpha hands back that
        // same array.
        makingTypeAlpha = state.getMakeupAlpha();
        beautyLevel = state.getBeautyLevel();
        blur = state.isBlur();
        darkCorner = state.isDark();
    }

    public BeautyParams(SelfiePhotoData data) {
        if (data == null) {
            valid = false;
            return;
        }
        valid = true;
        // Unlike the EffectState constructor, the id comes from the data even when it carries no
        // filter object; only the alpha falls back to 0.
        filterId = data.getFilterId();
        if (data.getFilter() != null) {
            filterAlpha = data.getFilter().getFilterDefaultAlpha() / 100f;
        } else {
            filterAlpha = 0;
        }
        beautyLevel = data.getmBeautyLevel();
        blur = data.ismIsBlur();
        darkCorner = data.ismIsDark();
        makingTypeAlpha = data.getMkingAlpha();
    }

    public void setFilterAlpha(float filterAlpha) {
        this.filterAlpha = filterAlpha;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public int getFilterId2() {
        return filterId;
    }

    public void setDarkCorner(boolean darkCorner) {
        this.darkCorner = darkCorner;
    }

    public HashMap<Integer, MakeupParam> getMakeupParams() {
        return makeupParams;
    }

    public int[] getMakingTypeAlpha() {
        return makingTypeAlpha;
    }

    public boolean isMakeupApplied() {
        return makeupApplied;
    }

    public boolean isKeepBitmap() {
        return keepBitmap;
    }

    public boolean isBlur() {
        return blur;
    }

    public boolean isDarkCorner() {
        return darkCorner;
    }

    public boolean isValid() {
        return valid;
    }

    public void setMakingTypeAlpha(int[] makingTypeAlpha) {
        this.makingTypeAlpha = makingTypeAlpha;
    }

    public float getFilterAlpha() {
        return filterAlpha;
    }

    public void setBlur(boolean blur) {
        this.blur = blur;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public void setKeepBitmap(boolean keepBitmap) {
        this.keepBitmap = keepBitmap;

    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void setMakeupParams(HashMap<Integer, MakeupParam> makeupParams) {
        this.makeupParams = makeupParams;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setMakeupApplied(boolean makeupApplied) {
        this.makeupApplied = makeupApplied;
    }
}
