// Stand-in for the camera SDK's detector node base (nodes.DetectProvider; not served by any
// registry): a node that looks at each frame (detect), hands its result to the receivers
// (dispatchResult) and recycles it.
package com.renvozo.library.camera.nodes;

import com.renvozo.library.renderarch.arch.data.frame.FrameData;
import com.renvozo.library.renderarch.arch.data.frame.FrameResult;

import java.util.Map;

public abstract class DetectProvider implements Node {

    /** How often it detects: 0 never, higher more often. */
    public int getDetectLevel() {
        return 0;
    }

    /** Looks at a frame; the result goes to dispatchResult and then recycleResult. */
    public Object detect(FrameData input, Map<String, Object> result) {
        return null;
    }

    public void dispatchResult(Object input, FrameResult result) {
    }

    public void recycleResult(Object input) {
    }

    public boolean isDetectRequired() {
        return getDetectLevel() > 0;
    }

    /** Whether the detector takes part now. */
    public boolean isEnabled() {
        return isDetectRequired();
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public String getProviderKey() {
        return getName();
    }

    /** Runs one frame through this detector, if it wants frames now. */
    public void process(FrameData frame, FrameResult result) {
        if (!isDetectRequired()) {
            return;
        }
        Object detected = detect(frame, result);
        dispatchResult(detected, result);
        recycleResult(detected);
    }
}
