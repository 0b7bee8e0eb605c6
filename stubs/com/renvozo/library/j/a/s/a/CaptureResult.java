// Stand-in for the render engine's captured-frame result (j.a.s.a.b, named CaptureResult here; the render SDK is not served
// by any registry): the detection results that came with the frame, by detector name (detectionResults),
// and the frame texture's size (width, height) and id.
package com.renvozo.library.j.a.s.a;

import java.util.HashMap;
import java.util.Map;

public class CaptureResult {
    public final Map<String, Object> detectionResults = new HashMap<>();
    public final int width;
    public final int height;
    public final int textureId;

    public CaptureResult(int textureId, int width, int height) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }
}
