/*
 * Contract for camera nodes that consume segmentation. SegmentDetector reads the three flags to
 * choose body, hair or air, then passes its output texture id and size to the matching apply
 * method.
 */
package com.renvozo.library.component.segmentdetector;

import com.renvozo.library.camera.nodes.Node;
import com.renvozo.library.gl.annotation.thread.RenderThread;

public interface SegmentNode extends Node {

    boolean isHairEnabled();

    boolean isBodyEnabled();

    boolean isAirEnabled();

    @RenderThread
    void applyHairParams(int previewTexture, int width, int height);

    @RenderThread
    void applyBodyParams(int previewTexture, int width, int height);

    @RenderThread
    void applyAirParams(int previewTexture, int width, int height);

    @RenderThread
    void setDetectionEnabled(boolean enabled);
}
