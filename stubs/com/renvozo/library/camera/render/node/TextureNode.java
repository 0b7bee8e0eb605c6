// Stand-in for the camera SDK's texture render node (camera.render.node; not served by any
// registry): a step that draws each preview texture.
package com.renvozo.library.camera.render.node;

import com.renvozo.library.renderarch.arch.consumer.RendererManager;

public class TextureNode {

    /** Draws one frame: from the input textures into the output ones; returns the texture drawn. */
    public interface Processor extends RendererManager.Renderer {
        String getTag();

        boolean isEnabled();

        String getName();

        int process(int oesTexId, int orientation, int outputOESTexId, int outputTexId, int previewWidth, int previewHeight);
    }
}
