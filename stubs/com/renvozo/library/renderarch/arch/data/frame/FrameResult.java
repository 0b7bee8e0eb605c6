// Stand-in for the render engine's frame result (renderarch data.frame; the render SDK is not
// served by any registry): what each detector found on one frame, by the detector's key.
package com.renvozo.library.renderarch.arch.data.frame;

import java.util.HashMap;

public class FrameResult extends HashMap<String, Object> {
}
