// Stand-in for the camera SDK's node framework (readable names; not served by any registry): a
// node that also looks at the rendered texture of each frame.
package com.renvozo.library.camera.nodes;

import com.renvozo.library.renderarch.arch.data.frame.RenderFrameData;

public interface NodesTextureProvider {

    /** Whether the node wants the texture of the next frame. */
    boolean isRequiredProcessTexture();

    Object processTexture(RenderFrameData data);
}
