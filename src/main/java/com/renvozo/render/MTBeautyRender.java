/*
 * Selects one of several beauty filter configurations, loads its plist into the base renderer and
 * then adjusts the chosen filter's uniforms. applyBeautyType sets filterType, which every setter
 * passes as the target of changeUniformValue, so a type must be applied before the setters reach
 * the right filter. The skin and white strengths start from the loaded filter data and are kept in
 * fields, so callers can read back the last value sent.
 */
package com.renvozo.render;

import androidx.annotation.FloatRange;
import androidx.annotation.WorkerThread;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.core.MTFilterType;
import com.renvozo.parse.FilterData;
import com.renvozo.parse.FilterDataHelper;

public class MTBeautyRender extends MTFilterGLRender {

    public enum BeautyType {
        Beauty_ScaleBeautyLevel,
        Beauty_ScaleBeauty,
        Beauty_MeiYanNew,
        Beauty_Makeup,
        Beauty_Meiyan_Anatta
    }

    /**
     * Filter type id chosen by applyBeautyType: the Level variant targets Filter_MeiYan, the other
     * three drawArray variants share Filter_MeiYan_Normal, and the 1009 configuration uses
     * Filter_MeiYan_Anatta.
     */
    private int filterType;
    private float skinAlpha;
    private float whiteAlpha;
    private float clarityAlpha;
    private float faceColorAlpha;
    private FilterData beautyFilterData;

    public void setBeautyType(BeautyType beautyType) {
        applyBeautyType(beautyType);
    }

    @WorkerThread
    public void applyBeautyType(BeautyType beautyType) {

        // Each case parses its plist and hands it to setFilterData, so the base renderer holds the
        // new filter data by the time the setters run.
        switch (beautyType) {
            case Beauty_ScaleBeautyLevel:
                beautyFilterData = FilterDataHelper.parserFilterData("1005", "glfilter/1005/drawArray1.plist");
                setFilterData(beautyFilterData);
                filterType = MTFilterType.Filter_MeiYan;
                break;
            case Beauty_ScaleBeauty:
                beautyFilterData = FilterDataHelper.parserFilterData("1005", "glfilter/1005/drawArray2.plist");
                setFilterData(beautyFilterData);
                filterType = MTFilterType.Filter_MeiYan_Normal;
                break;
            case Beauty_MeiYanNew:
                beautyFilterData = FilterDataHelper.parserFilterData("1005", "glfilter/1005/drawArray3.plist");
                setFilterData(beautyFilterData);
                filterType = MTFilterType.Filter_MeiYan_Normal;
                break;
            case Beauty_Makeup:
                beautyFilterData = FilterDataHelper.parserFilterData("1005", "glfilter/1005/drawArray4.plist");
                setFilterData(beautyFilterData);
                filterType = MTFilterType.Filter_MeiYan_Normal;
                break;
            case Beauty_Meiyan_Anatta:
                beautyFilterData = FilterDataHelper.parserFilterData("1009", "glfilter/1009/configuration.plist");
                setFilterData(beautyFilterData);
                filterType = MTFilterType.Filter_MeiYan_Anatta;
                break;
            default:
                break;
        }
        // Defaults come from the newly parsed data and replace any values set for the previous
        // type.
        skinAlpha = beautyFilterData.getSkinAlpha();
        whiteAlpha = beautyFilterData.getWhiteAlpha();
    }

    public float getSkinAlpha() {
        return skinAlpha;
    }

    public float getWhiteAlpha() {
        return whiteAlpha;
    }

    public void setSkinAlpha(@FloatRange(from = 0f, to = 1f) float skinAlpha) {
        this.skinAlpha = skinAlpha;
        // The same value is written under both the skinAlpha and skinOpacity uniform names of the
        // current filter type.
        changeUniformValue(filterType, "skinAlpha", skinAlpha, MTFilterType.uvt_FLOAT);
        changeUniformValue(filterType, "skinOpacity", skinAlpha, MTFilterType.uvt_FLOAT);
    }

    public void setWhiteAlpha(@FloatRange(from = 0f, to = 1f) float whiteAlpha) {
        this.whiteAlpha = whiteAlpha;
        changeUniformValue(filterType, "whiteAlpha", whiteAlpha, MTFilterType.uvt_FLOAT);
        changeUniformValue(filterType, "whiteOpacity", whiteAlpha, MTFilterType.uvt_FLOAT);
    }

    public float getClarityAlpha() {
        return clarityAlpha;
    }

    public void setClarityAlpha(@FloatRange(from = 0f, to = 1f) float clarityAlpha) {
        this.clarityAlpha = clarityAlpha;
        changeUniformValue(filterType, "clarityAlpha", clarityAlpha, MTFilterType.uvt_FLOAT);
    }

    public void setAlphaEnabled(boolean enable) {
        // The value is only fully on (1) or fully off (0), and it is also kept in the inherited
        // falpha field before the uniform is sent.
        float alpha = enable ? 1f : 0f;
        falpha = alpha;
        changeUniformValue(filterType, "alpha", alpha, MTFilterType.uvt_FLOAT);
    }

    public float getFaceColorAlpha() {
        return faceColorAlpha;
    }

    public void setFaceColorAlpha(@FloatRange(from = 0f, to = 1f) float faceColorAlpha) {
        this.faceColorAlpha = faceColorAlpha;
        changeUniformValue(filterType, "faceColorAlpha", faceColorAlpha, MTFilterType.uvt_FLOAT);
    }

    public void setFaceColorEnabled(boolean enable) {
        // The flag is sent as a float uniform, 1 for on and 0 for off.
        changeUniformValue(filterType, "faceColorEnable", enable ? 1f : 0f, MTFilterType.uvt_FLOAT);
    }
}
