// Stand-in for the render engine's renderer list (obfuscated j.a.m.c; the render SDK is not served
// by any registry; readable name renderarch.arch.consumer.RendererManager).
package com.renvozo.library.j.a.m;

import com.renvozo.library.renderarch.arch.consumer.RendererManager;

public class c_2 {

    /** One render step: a() draws the input texture into the output one and returns the result. */
    public interface b extends RendererManager.Renderer {
        boolean isEnabled();

        /** Its id. */
        String b();

        /** Its name. */
        String c();

        int a(int textureId, int textureTarget, int outputTexture, int textureFormat, int textureWidth, int textureHeight);
    }
}
