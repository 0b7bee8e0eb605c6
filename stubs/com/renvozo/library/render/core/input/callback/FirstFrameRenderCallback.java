// Stand-in for the render engine's first-frame callback (readable half; not served by any
// registry): told once the first frame of a preview has been drawn (the render manager's
// first-frame listener under the name the preview managers use).
package com.renvozo.library.render.core.input.callback;

public interface FirstFrameRenderCallback extends com.renvozo.library.renderarch.arch.input.camerainput.CameraRenderManager.FirstFrameListener {

    @Override
    void onFirstFrameRendered();
}
