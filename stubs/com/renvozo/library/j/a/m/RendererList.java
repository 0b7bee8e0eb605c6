// Stand-in for the render engine's renderer list (obfuscated j.a.m.c, named RendererList here; the render SDK is not served
// by any registry; readable name renderarch.arch.consumer.RendererManager).
package com.renvozo.library.j.a.m;

import com.renvozo.library.renderarch.arch.consumer.RendererManager;

public class RendererList {

    /** One render step: render() draws the input texture into the output one and returns the result. */
    public interface RenderStep extends RendererManager.Renderer {
        boolean isEnabled();

        /** Its id. */
        String getId();

        /** Its name. */
        String getName();

        int render(int textureId, int textureTarget, int outputTexture, int textureFormat, int textureWidth, int textureHeight);
    }
}
