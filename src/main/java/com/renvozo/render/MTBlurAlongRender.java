/*
 * Loads one of the 1006 blur-along plists by type, forwards it to the base renderer, and tells the
 * shader which variant to use through the blurtype integer uniform. The loaded blurAlongAlpha is
 * the value restored when the effect is enabled again.
 */
package com.renvozo.render;

import androidx.annotation.WorkerThread;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.core.MTFilterType;
import com.renvozo.parse.FilterData;
import com.renvozo.parse.FilterDataHelper;

public class MTBlurAlongRender extends MTFilterGLRender {
    public enum BlurAlongType {
        Blur_Normal,
        Blur_Line,
        Blur_Body,
        Blur_Custom
    }

    private BlurAlongType blurType;
    private int blurLevel;
    private float blurAlongAlpha;
    private FilterData blurFilterData;

    @WorkerThread
    public void useCustomBlur() {
        // Custom ignores the level, so 0 is passed.
        setBlurAlongType(BlurAlongType.Blur_Custom, 0);
    }

    public void setBlurAlongEnabled(boolean enable) {
        changeUniformValue(MTFilterType.Filter_BlurAlong, "alpha", enable ? blurAlongAlpha : 0f, MTFilterType.uvt_FLOAT);
    }

    public void setBlurAlongType(BlurAlongType blurType, int blurLevel) {
        this.blurType = blurType;
        this.blurLevel = blurLevel;

        // Types map to 1 Normal, 2 Line, 3 Body and 4 Custom. Normal and Line load the same plist
        // and differ only in this uniform.
        int blurAlongType = 0;

        switch (blurType) {
            case Blur_Normal:
                blurFilterData = FilterDataHelper.parserFilterData("1006", "glfilter/1006/drawArray.plist");
                blurAlongType = 1;
                break;
            case Blur_Line:
                blurFilterData = FilterDataHelper.parserFilterData("1006", "glfilter/1006/drawArray.plist");
                blurAlongType = 2;
                break;
            case Blur_Body:
                blurFilterData = FilterDataHelper.parserFilterData("1006", "glfilter/1006/drawArray1.plist");
                blurAlongType = 3;
                break;
            case Blur_Custom:
                blurFilterData = FilterDataHelper.parserFilterData("1006", "glfilter/1006/drawArray2.plist");
                blurAlongType = 4;
                break;
        }
        // This is read after the switch, so every enum value must assign blurFilterData above.
        blurAlongAlpha = blurFilterData.getBlurAlongAlpha();

        // The mask flag and the blurtype uniform are set after setFilterData, so they land on the
        // filter just loaded.
        setFilterData(blurFilterData);
        // only the normal and line types use the blur mask
        boolean isNeedBrush = blurType == BlurAlongType.Blur_Normal || blurType == BlurAlongType.Blur_Line;
        isNeedBlurAlongMask(isNeedBrush);
        changeUniformValue(MTFilterType.Filter_BlurAlong, "blurtype", blurAlongType, MTFilterType.uvt_INT);
    }
}
