// Stand-in for the camera SDK's detector nodes (not served by any registry): the detector added
// when a camera has none; it takes no frames.
package com.renvozo.library.camera.detector;

import com.renvozo.library.camera.nodes.Node;

public class DefaultDetectorNode implements DetectorNode, Node {

    @Override
    public String getDetectorTag() {
        return "DefaultDetectorNode";
    }
}
