/*
 * Builds the video card view for an ad, handling only app show type 3. Landscape or portrait is
 * chosen by comparing the ad's width and height, and separate classes are used below API 21. The
 * view gets its listener, then bindData. A missing required argument, a failed bind or any other
 * show type returns null.
 */
package com.renvozo.global.ads.imp;

import android.content.Context;
import android.os.Build;

import com.renvozo.global.ads.api.VideoCardAd;
import com.renvozo.global.ads.imp.internal.loader.Ad;

import java.util.HashMap;

/**
 * VCView 创建工厂
 *
 */

public class VCViewFactory {

    /**
     * 创建viewcard view的工厂方法
     *
     * @param context     context
     * @param videoAd     VideoCardAd对象
     * @param ad          AD对象
     * @param adMap       广告素材映射
     * @param model       Vast Model对象
     * @param videoCardlistener 监听事件接口
     * @param adConfig          广告位配置
     * @param mediaType         媒体类型
     * @return VCViewBase
     */
    public static VCViewBase createView(Context context, VideoCardAd videoAd, Ad ad, HashMap<String,String> adMap, VastModel model, VideoCardAd.VideoCardListener videoCardlistener, AdConfig adConfig, String mediaType) {

        // model, adConfig and mediaType are not checked and are passed through as given, possibly
        // null.
        if (context == null || videoAd == null || ad == null || adMap == null || videoCardlistener == null) {
            return null;
        }
        VCViewBase view = null;
        if(ad.getAppShowType() == 3){
            // Equal sides count as landscape: a 300x300 ad gets the L variant, while 300x600 gets
            // the P variant.
            if (ad.getWidth() >= ad.getHeight()) {
                // API 21 is the split point; below it the Under21 classes are used for the same
                // orientation.
                if (Build.VERSION.SDK_INT < 21) {
                    view = new Under21VCViewL(context, adConfig);
                    view.setListener(videoCardlistener);
                    // A false bindData discards the view and returns null rather than a partly
                    // bound view.
                    if(!view.bindData(videoAd, videoAd.getAdParams(), ad, adMap, model,mediaType)){
                        return null;
                    }
                } else {
                    view = new VCViewL(context, adConfig);
                    view.setListener(videoCardlistener);
                    if(!view.bindData(videoAd, videoAd.getAdParams(), ad, adMap, model,mediaType)){
                        return null;
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT < 21) {
                    view = new Under21VCViewP(context, adConfig);
                    view.setListener(videoCardlistener);
                    if(!view.bindData(videoAd, videoAd.getAdParams(), ad, adMap, model,mediaType)){
                        return null;
                    }
                } else {
                    view = new VCViewP(context, adConfig);
                    view.setListener(videoCardlistener);
                    if(!view.bindData(videoAd, videoAd.getAdParams(), ad, adMap, model,mediaType)){
                        return null;
                    }
                }
            }
        }

        return view;
    }
}
