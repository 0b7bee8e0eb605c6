/*
 * Applies basic colour adjustments as a RecognizeProcessor by passing frames to an MTBPColorRender
 * created in onPrepare. Until onPrepare has run, processFrame returns its third argument unchanged
 * and setAdjustment does nothing.
 */
package com.telriren.fotoeditor.render;

import com.elrovio.camera.effect.RecognizeProcessor;
import com.renvozo.render.MTBPColorRender;

public class SlideMakeupEffect extends RecognizeProcessor {
    public static final String BRIGHTNESS = "brightness";
    public static final String SATURATION = "saturation";
    public static final String COMPARISON = "comparison";
    public static final String TEMPERATURE = "temperature";
    public static final String DETAIL = "detail";

    @interface AdjustKey {
    }

    private MTBPColorRender renderer;

    @Override
    public int processFrame(int i, int i1, int i2, int i3, int i4, int gl, boolean b) {
        // The second and third arguments reach renderToOutTexture in swapped order.
        return renderer == null ? i2 : renderer.renderToOutTexture(i, i2, i1, i3, i4, gl);
    }

    @Override
    public void release() {
        //ignore
    }

    @Override
    public void onPrepare() {
        renderer = new MTBPColorRender();
        renderer.init(0);
        // The key constants double as filter names, so setAdjustment must pass the same strings.
        // DETAIL gets no filter here.
        renderer.addFilter(BRIGHTNESS, "baseadjust/brightness/drawArray.plist");
        renderer.addFilter(SATURATION, "baseadjust/saturation/drawArray.plist");
        renderer.addFilter(COMPARISON, "baseadjust/comparison/drawArray.plist");
        renderer.addFilter(TEMPERATURE, "baseadjust/temperature/drawArray.plist");
    }

    /**
     * 设置美化参数
     *
     * @param key   对比度，亮度，饱和度，冷暖色
     * @param value 参数值
     */
    public void setAdjustment(@AdjustKey String key, float value) {
        if (renderer != null) {
            renderer.changeUniformValue(key, value);
        }
    }
}
