package com.elrovio.camera.aiengine;

import com.renvozo.library.renderarch.arch.data.b.ByteFrame;
import com.renvozo.library.renderarch.arch.data.frame.DetectFrameData;
import com.renvozo.library.renderarch.arch.data.frame.ImageData;
import com.renvozo.library.renderarch.arch.data.frame.RenderFrameData;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineImage;

/**
 * Describes a camera frame to the AI engine: the frame's bytes become the engine frame's color
 * image (the engine reads them as gray/luma, format 1), with the frame's size and orientation.
 */
public final class MTAiFrameFiller {

    private MTAiFrameFiller() {
    }

    /** A null frame or a frame without bytes leaves the engine frame without an image. */
    public static void fillFromDetectData(DetectFrameData rawData, MTAiEngineFrame frame) {
        frame.colorImage = null;
        if (rawData == null || rawData.a.data == null) {
            return;
        }
        ByteFrame bytes = rawData.a;
        frame.colorImage = MTAiEngineImage.createImageFromFormatBytePointer(bytes.width, bytes.height, 0, bytes.format,
                rawData.b, bytes.width);
    }

    public static void fillFromRenderData(RenderFrameData data, MTAiEngineFrame frame) {
        frame.colorImage = null;
        ImageData image = data == null ? null : data.imageData;
        if (image == null || image.data == null) {
            return;
        }
        frame.colorImage = MTAiEngineImage.createImageFromFormatBytePointer(image.width, image.height, 0, image.format,
                image.orientation, image.stride > 0 ? image.stride : image.width);
    }
}
