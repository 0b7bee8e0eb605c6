/*
 * Extends the base ad with banner-specific JSON fields, two nested text blocks under test_b and
 * test_c, and a topping flag. getBgColor turns the test_b color string into an Android color int,
 * and isTop turns the topping flag into a boolean.
 */
package com.elrovio.backend.bean;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class TopBannerAd extends BaseOperationAd {
    @SerializedName("ad_type")
    public int adType;
    @SerializedName("picture_b")
    public String pictureB;
    @SerializedName("picture_c")
    public String pictureC;

    /**
     * 是置顶广告  0：否   1：是
     */
    @SerializedName("topping")
    private int isTop = 0;

    @SerializedName("weight_traffic_a")
    private int weightBefore;
    @SerializedName("weight_traffic_b")
    private int weightAfter;

    /**
     * Created at construction, unlike DataTestC, so getBgColor has an object to read even when
     * test_b never arrives.
     */
    @SerializedName("test_b")
    public TestBData DataTestB = new TestBData();
    public class TestBData implements Serializable {
        /**
         * 版式
         */
        @SerializedName("typesetting")
        public int typesetting;
        @SerializedName("title_1")
        public String titleOne;
        @SerializedName("title_2")
        public String titleTwo;
        @SerializedName("content")
        public String content;
        /**
         * 背景色
         */
        @SerializedName("color_value")
        public String colorValue;
    }

    @SerializedName("test_c")
    public TestCData DataTestC;

    public class TestCData implements Serializable {
        @SerializedName("title_1")
        public String titleOne;
        @SerializedName("title_2")
        public String titleTwo;
        @SerializedName("content")
        public String content;
        @SerializedName("color_value")
        public String colorValue;
    }

    private int getIsTop() {
        return isTop;
    }

    /**
     * Returns 0 when colorValue is null or empty or when Color.parseColor throws, for example on
     * an unknown name; "#FF0000" gives 0xFFFF0000. A parsed "#00000000" also yields 0, so callers
     * cannot tell it from the fallback.
     */
    public int getBgColor(){
        int ret = 0;
        try{
            if (!TextUtils.isEmpty(DataTestB.colorValue)){
                ret = Color.parseColor(DataTestB.colorValue);
            }
        }catch (Throwable e){

        }
        return ret;
    }

    public int getWeightAfter() {
        return weightAfter;
    }

    public int getWeightBefore() {
        return weightBefore;
    }

    public boolean isTop(){
        if(getIsTop() == 1){
            return true;
        }
        return false;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setWeightAfter(int weightAfter) {
        this.weightAfter = weightAfter;
    }

    public void setWeightBefore(int weightBefore) {
        this.weightBefore = weightBefore;
    }
}
