// Stand-in for the render SDK's draw parameters (obfuscated j.a.g, named DrawParams here; the render SDK is not served by
// any registry): what an output node is handed to draw a frame with, here its texture drawer (getTextureDrawer()).
package com.renvozo.library.j.a;

public class DrawParams {

    private TextureDrawer drawer;

    public synchronized TextureDrawer getTextureDrawer() {
        if (drawer == null) {
            drawer = new TextureDrawer(1);
        }
        return drawer;
    }
}
