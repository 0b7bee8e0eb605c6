/*
 * Wraps a NativeBitmap's pixel memory in an MTAiEngineFrame marked as both the first frame and a
 * capture frame, and returns null for null input.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.face;

import com.renvozo.core.types.NativeBitmap;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineImage;

public class EngineFrameUtils {
    public static MTAiEngineFrame toEngineFrame(NativeBitmap data) {
        MTAiEngineFrame frame = null;
        if (data != null) {
            frame = new MTAiEngineFrame();
            frame.firstFrame = true;
            frame.captureFrame = true;
            // The row stride is the width times 4 bytes, so a bitmap 1080 pixels wide gives a
            // stride of 4320.
            frame.colorImage = MTAiEngineImage.createImageFromFormatBytePointer(data.getWidth(),
                    data.getHeight(),
                    data.getPixelsPointer(),
                    1,
                    1,
                    data.getWidth() * 4);
        }
        return frame;
    }
}
