// Stand-in for the render engine's input frame (readable half; not served by any registry).
package com.renvozo.library.renderarch.arch.data.frame.input;

public class FrameData {

    public final TextureData textureData = new TextureData();
    public int rotation;
    public boolean frontFacing;
}
