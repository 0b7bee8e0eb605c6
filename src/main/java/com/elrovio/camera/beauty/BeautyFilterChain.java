/*
 * Holds the four render stages that BeautyRenderer runs on each frame, all created together in the
 * constructor and exposed through getters. resetRenders puts the smooth and blur stages back to a
 * starting state and initializes the overlay stage; BeautyRenderer.initGl calls it on the render
 * thread once a GL context exists.
 */
package com.elrovio.camera.beauty;

import com.quarerio.cameraselfie.telriren.sweetcamera.TraceHelper;
import com.renvozo.render.MTBlurAlongRender;
import com.renvozo.render.SmoothRender;
import com.renvozo.render.FilterRender;
import com.telriren.overlay.beauty.ArKernelManager;

public class BeautyFilterChain {

    private FilterRender beautyRender;
    private SmoothRender smoothRender;
    private MTBlurAlongRender blurRender;
    private ArKernelManager overlayRender;

    public BeautyFilterChain() {
        beautyRender = new FilterRender();
        smoothRender = new SmoothRender();
        blurRender = new MTBlurAlongRender();
        overlayRender = new ArKernelManager();
        TraceHelper.log("确认页创建AR");
    }

    public ArKernelManager getOverlayRender() {
        return overlayRender;
    }

    public MTBlurAlongRender getBlurRender() {
        return blurRender;
    }

    public SmoothRender getSmoothRender() {
        return smoothRender;
    }

    public FilterRender getBeautyRender() {
        return beautyRender;
    }

    /**
     * Calls a() on the smooth and blur stages, then sets the blur stage to the Blur_Custom type
     * with a value of 0, and initializes the overlay stage last.
     */
    public void resetRenders(){
        getSmoothRender().a();
        getBlurRender().a();
        getBlurRender().setBlurAlongType(MTBlurAlongRender.BlurAlongType.Blur_Custom, 0);
        getOverlayRender().initialize();
    }
}
