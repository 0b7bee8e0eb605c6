// Stand-in for the render engine's detection data (renderarch data.frame; the render SDK is not
// served by any registry): what the detectors found in one frame, by detector tag.
package com.renvozo.library.renderarch.arch.data.frame;

import java.util.HashMap;
import java.util.Map;

public class DetectionData {

    /** Each detector's result for the frame, under the detector's tag. */
    public final Map<String, Object> results = new HashMap<>();
}
