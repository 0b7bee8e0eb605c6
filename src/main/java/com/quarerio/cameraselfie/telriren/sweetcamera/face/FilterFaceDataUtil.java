/*
 * Fills MTFilterFaceDataJNI with per-face rectangles and interleaved 2D landmarks. The data comes
 * either from a FaceData cache (fillFilterFaceData, or toFilterFaceData on a new object) or
 * straight from a detector MTFaceResult (convertFaceResult). Both paths set the face count first,
 * then write the rect, point count and landmarks for each index.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.face;

import android.graphics.RectF;
import android.util.Log;

import com.renvozo.core.filtergl.facedata.MTFilterFaceDataJNI;
import com.renvozo.core.types.FaceData;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

public class FilterFaceDataUtil {
    public static MTFilterFaceDataJNI toFilterFaceData(FaceData faceDataCache) {
        MTFilterFaceDataJNI filterFaceData = new MTFilterFaceDataJNI();
        fillFilterFaceData(faceDataCache, filterFaceData);
        return filterFaceData;
    }

    /**
     * Only logs when the target is null, and does nothing when faceDataCache is null. Landmark
     * arrays hold x,y pairs, so a 200-float array sets a point count of 100, while an empty array
     * sets 0 and writes no landmarks.
     */
    public static void fillFilterFaceData(FaceData faceDataCache, MTFilterFaceDataJNI filterFaceDataCache) {
        if (filterFaceDataCache == null) {
            Debug.error("MTFilterGLFaceUtil", "filterFaceDataCache is empty");
        } else if (faceDataCache != null) {
            filterFaceDataCache.setFaceCount(faceDataCache.getFaceCount());
            int faceCount = faceDataCache.getFaceCount();
            for (int i = 0; i < faceCount; i++) {
                RectF face_rect = faceDataCache.getNormalizedFaceRect(i);
                filterFaceDataCache.setFaceRect(i, face_rect.left, face_rect.top, face_rect.width(), face_rect.height());
                float[] landmarks2D = faceDataCache.getFaceLandmarkRatioFloatArray(i, 2);
                if (landmarks2D.length / 2 > 0) {
                    filterFaceDataCache.setPointCount2D(i, landmarks2D.length / 2);
                    filterFaceDataCache.setFacialLandmark2D(i, landmarks2D);
                } else {
                    filterFaceDataCache.setPointCount2D(i, 0);
                }
            }
        }
    }

    public static MTFilterFaceDataJNI convertFaceResult(MTFaceResult faceResult, MTFilterFaceDataJNI filterFaceDataCache, int width, int height) {
        float[] faceLandmarks = null;
        // Logs and returns null when the result, its faces or the cache is null, or when either
        // dimension is not positive; otherwise it returns the same cache it was given.
        if (faceResult == null || faceResult.faces == null || filterFaceDataCache == null || width <= 0 || height <= 0) {
            Log.e("jdoe_MTFilterGLFaceUtil", " convert face data error, beacause params wrong! ");
        } else {
            int faceCount = faceResult.faces.length;
            filterFaceDataCache.setFaceCount(faceCount);
            int faceIndex = 0;
            while (faceIndex < faceCount) {
                MTFace mtAiFace = faceResult.faces[faceIndex];
                // The rect is the detector's faceBounds, passed as left, top, width and height
                // rather than rebuilt from points.
                RectF face_rect = mtAiFace.faceBounds;
                filterFaceDataCache.setFaceRect(faceIndex, face_rect.left, face_rect.top, face_rect.width(), mtAiFace.faceBounds.height());
                int pointCount = mtAiFace.facePoints.length;
                filterFaceDataCache.setPointCount2D(faceIndex, pointCount);
                // One flattening buffer serves all faces and is reallocated only when the point
                // count changes.
                if (faceLandmarks == null || faceLandmarks.length != mtAiFace.facePoints.length * 2) {
                    faceLandmarks = new float[(mtAiFace.facePoints.length * 2)];
                }
                for (int i = 0; i < pointCount; i++) {
                    faceLandmarks[i * 2] = mtAiFace.facePoints[i].x;
                    faceLandmarks[(i * 2) + 1] = mtAiFace.facePoints[i].y;
                }
                filterFaceDataCache.setFacialLandmark2D(faceIndex, faceLandmarks);
                faceIndex++;
            }
            return filterFaceDataCache;
        }
        return null;
    }
}
