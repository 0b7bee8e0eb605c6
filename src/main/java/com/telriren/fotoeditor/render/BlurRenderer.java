/*
 * Runs a blur pass over a frame through a MixedFilterRender that also samples a body texture taken
 * from the recognized RenderTarget value. onPrepare has to run first: it builds the render, loads
 * its filter data, pushes the stored degree and turns on RenderTarget recognition. Until then
 * processFrame passes the frame through, and setDegree only stores the value. release ends the
 * render.
 */
package com.telriren.fotoeditor.render;

import com.elrovio.camera.effect.RecognizeProcessor;
import com.elrovio.camera.newrender.recognize.RenderTarget;
import com.renvozo.core.MTFilterType;
import com.renvozo.parse.FilterDataHelper;
import com.renvozo.render.MixedFilterRender;

public class BlurRenderer extends RecognizeProcessor {

    private MixedFilterRender render;
    private float degree;

    @Override
    public int processFrame(int inputTexId, int inputWidth, int outputTexId, int outputWidth, int outputHeight, int executeNumber, boolean forceEffect) {
        // With no prepared render or a zero degree, the third argument (the input's fbo, as
        // FaceEffectRenderer passes it) is returned without running the blur pass.
        if (render == null || degree == 0) return outputTexId;

        // This can be null before recognition has produced a value; bindSource then leaves the
        // previous body texture bound.
        RenderTarget target = getRecognizedValue(RenderTarget.class);
        bindSource(target);
        return render.renderToTexture(inputTexId, outputTexId, inputWidth, outputWidth, outputHeight, executeNumber);
    }

    @Override
    public void onPrepare() {
        render = new MixedFilterRender();
        render.setAlpha(0.0f);
        render.setFilterData(FilterDataHelper.parserFilterData("","baseadjust/blur/drawArrayBlur.plist",0,0));
        // Re-applies a degree that was set before the render existed, because setDegree only
        // stores the value while render is null.
        setDegree(degree);
        setRecognizerFlag(true,RenderTarget.class);
    }

    @Override
    public void release() {
        if (render != null) render.exitRender();
    }

    private void bindSource(RenderTarget target) {
        if (target == null || render == null) return;
        render.setBodyTexture(target.getTextureId());
    }


    /**
     * Keeps the value even when there is no render, so onPrepare can apply it later. A degree of 0
     * makes processFrame skip the pass.
     */
    public void setDegree(float degree) {
        this.degree = degree;
        if (render == null) return;
        render.changeUniformValue(1097,"degree",degree,MTFilterType.uvt_FLOAT);
    }
}
