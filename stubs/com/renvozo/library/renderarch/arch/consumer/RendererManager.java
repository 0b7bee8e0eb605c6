// Stand-in for the render engine's renderer list (renderarch consumer; the render SDK is not served
// by any registry): the steps a frame is drawn through, in order.
package com.renvozo.library.renderarch.arch.consumer;

public class RendererManager {

    /** One render step of the list. */
    public interface Renderer {
        boolean isEnabled();
    }
}
