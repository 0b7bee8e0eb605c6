/*
 * Runs a SmoothRender whose config path comes from the dark style passed to onDarkStyleChanged.
 * onPrepare creates the render and copies the current readiness into it, and setReady keeps it in
 * step from then on.
 */
package com.elrovio.camera.effect;

import com.renvozo.render.SmoothRender;

public class FilterRenderProxy extends ArMaterialAdapter {

    private SmoothRender render;

    public void setConfigPath(String configPath) {
        // The path is applied with post and is not stored, so a path sent before onPrepare is lost
        // and must be sent again.
        if (render != null) {
            post(() -> render.setConfigPath(configPath));
        }
    }

    /** The filter's dark style is the config the render draws; without one it stays off. */
    @Override
    public void onDarkStyleChanged(String darkStyle) {
        setReady(darkStyle != null);
        setConfigPath(darkStyle);
    }

    @Override
    public void release() {}

    @Override
    public void onPrepare() {
        render = new SmoothRender();
        render.a();
        render.setReady(isReady());
    }

    @Override
    public void setReady(boolean ready) {
        super.setReady(ready);
        if (null != render) {
            render.setReady(ready);
        }
    }

    @Override
    public int processFrame(int inputWidth, int inputHeight, int textureID, int nOutWidth, int nOutHeight, int nRotation, boolean flipY) {
        // Returns the input texture unchanged before onPrepare or while not ready.
        if (render == null || !isReady()) {
            return textureID;
        }
        return render.renderToTexture(inputWidth, textureID, inputHeight, nOutWidth, nOutHeight, nRotation);
    }
}
