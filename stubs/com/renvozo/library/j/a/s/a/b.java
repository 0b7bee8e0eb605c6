// Stand-in for the render engine's captured-frame result (j.a.s.a.b; the render SDK is not served
// by any registry): the detection results that came with the frame, by detector name (a), and the
// frame texture's size (b, c) and id.
package com.renvozo.library.j.a.s.a;

import java.util.HashMap;
import java.util.Map;

public class b {
    public final Map<String, Object> a = new HashMap<>();
    public final int b;
    public final int c;
    public final int textureId;

    public b(int textureId, int width, int height) {
        this.textureId = textureId;
        this.b = width;
        this.c = height;
    }
}
