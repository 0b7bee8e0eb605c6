// Stand-in for the render engine's input texture data (readable half; not served by any registry):
// what a render input hands the renderer for one frame.
package com.renvozo.library.renderarch.arch.data.frame.input;

import com.renvozo.library.render.core.TextureSize;
import com.renvozo.library.render.core.Viewport;

import java.nio.FloatBuffer;

public class TextureData {

    public final Viewport viewport = new Viewport();
    public final TextureSize textureSize = new TextureSize();
    public float[] vertexCoords;
    public float[] textureCoords;
    public float[] defaultTextureCoords;
    public FloatBuffer textureBuffer;
    public float[] transformMatrix;
    public int textureTarget;
    public int[] textureIds;
    public long timestamp;
    public boolean needCapture;
}
