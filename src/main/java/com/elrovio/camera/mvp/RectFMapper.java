/*
 * Maps face rectangles into the space of effectFaceRect. Each rectangle is copied, shifted to that
 * rectangle's origin, scaled by its size, rotated by orientation and optionally mirrored, which
 * leaves the input rectangles untouched.
 */
package com.elrovio.camera.mvp;

import android.graphics.RectF;

import com.elrovio.util.common.ColorUtils;
import com.renvozo.library.device.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class RectFMapper {

    public static ArrayList<RectF> mapRects(final List<RectF> faceRects, RectF effectFaceRect,
                                                   int orientation, boolean needMirror) {
        // A null or empty list, or a null effect rect, returns null rather than an empty list.
        if (faceRects == null || faceRects.size() < 1 || effectFaceRect == null) {
            return null;
        }
        ArrayList<RectF> pfFaceRects = new ArrayList<>();
        if (faceRects != null && !faceRects.isEmpty()) {
            for (RectF faceRect : faceRects) {
                RectF rctTemp = new RectF(faceRect);
                // With effect (100,200)-(500,600) and face (200,300)-(300,400), the shift gives
                // (100,100)-(200,200), and then both scale factors are 1/400.
                rctTemp.offset(-effectFaceRect.left, -effectFaceRect.top);
                ColorUtils.scale(rctTemp, 1 / effectFaceRect.width(), 1 / effectFaceRect.height());
                ColorUtils.rotate(rctTemp, 1, 1, orientation);
                if (needMirror) {
                    // The old left is kept first, so left 0.25 and right 0.5 become left 0.5 and
                    // right 0.75 without reading an overwritten edge.
                    float swap = rctTemp.left;
                    rctTemp.left = 1 - rctTemp.right;
                    rctTemp.right = 1 - swap;
                }
                pfFaceRects.add(rctTemp);
            }
        }
        return pfFaceRects;
    }

    private static boolean isNexus6Device() {
        final String model = DeviceUtils.getModel();
        return "U9180".equalsIgnoreCase(model) || "Nexus 6P".equalsIgnoreCase(model) || "Nexus 6".equalsIgnoreCase(model);
    }

    private static boolean isNexus5X() {
        final String model = DeviceUtils.getModel();
        return "Nexus 5X".equalsIgnoreCase(model);
    }

}
