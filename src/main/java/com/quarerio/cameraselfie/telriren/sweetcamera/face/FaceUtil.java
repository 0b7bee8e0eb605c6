/*
 * Reads attributes out of detector MTFace objects and moves face geometry between MTFaceResult and
 * the FaceData cache. The get* helpers turn age, gender and race into plain ints (-1 when absent)
 * and rebuild bounding boxes from landmark points. fillFaceData clears a caller-owned FaceData and
 * rewrites every face through copyFaceResult. isMouthOpen measures landmark distances read from
 * FaceData, and cropFaceResult rewrites an MTFaceResult in place so that its size, bounds and
 * points are relative to a sub-rectangle of the frame.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.face;

import android.graphics.PointF;
import android.graphics.RectF;

import com.renvozo.core.types.FaceData;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

import java.util.ArrayList;

public class FaceUtil {
    public static final String TAG;

    /**
     * Returns the detector's age value, or -1 when the face carries no age.
     */
    public static int getAge(MTFace face) {
        if (face.age == null) {
            return -1;
        }
        return face.age.value;
    }

    /**
     * Maps gender.top of 1 to 1 and every other top value, 0 included, to 0, and gives -1 only
     * when gender is missing; copyFaceResult instead treats top values other than 0 and 1 as
     * undefined.
     */
    @GenderValue
    public static int getGender(MTFace face) {
        int gender = -1;
        if (face.gender == null) {
            return -1;
        }
        if (face.gender.top == 1) {
            gender = 1;
        } else {
            return 0;
        }
        return gender;
    }

    /**
     * Bounding box of the landmark points. Because the extremes start at left/top 1 and
     * right/bottom 0, points inside 0..1 give an exact box: (0.2, 0.3) and (0.6, 0.8) yield (0.2,
     * 0.3, 0.6, 0.8). A null face or null point array gives the all-zero rect, and an empty array
     * gives (1, 1, 0, 0).
     */
    public static RectF getFaceRectFromPoints(MTFace mtFace) {
        float left = 1.0f;
        float top = 1.0f;
        float right = 0.0f;
        float bottom = 0.0f;
        RectF result = new RectF();
        result.set(0.0f, 0.0f, 0.0f, 0.0f);
        if (mtFace != null) {
            PointF[] face_f = mtFace.facePoints;
            if (face_f != null) {
                for (PointF mtFace_f : face_f) {
                    left = Math.min(left, mtFace_f.x);
                    right = Math.max(right, mtFace_f.x);
                    top = Math.min(top, mtFace_f.y);
                    bottom = Math.max(bottom, mtFace_f.y);
                }
                result.set(left, top, right, bottom);
            }
        }
        return result;
    }

    /**
     * Passes race.top through when it lies in 0..5, and returns -1 for a missing race or any other
     * value.
     */
    @RaceValue
    public static int getRace(MTFace face) {
        if (face.race == null) {
            return -1;
        }
        switch (face.race.top) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return -1;
        }
    }

    /**
     * Runs the same bounding-box scan as getFaceRectFromPoints over the landmark ratios that
     * FaceData returns for the face at index. Returns the all-zero rect when the cache is null,
     * holds no faces, or index is negative.
     */
    public static RectF getFaceRect(FaceData faceDataCache, int index) {
        RectF result = new RectF();
        result.set(0.0f, 0.0f, 0.0f, 0.0f);
        if (faceDataCache != null && faceDataCache.getFaceCount() > 0 && index >= 0) {
            ArrayList<PointF> nativeFaceData = faceDataCache.getFaceLandmarkRatio(index, 2);
            float left = 1.0f;
            float top = 1.0f;
            float right = 0.0f;
            float bottom = 0.0f;
            for (int i = 0; i < nativeFaceData.size(); i++) {
                PointF mtFace_f = nativeFaceData.get(i);
                left = Math.min(left, mtFace_f.x);
                right = Math.max(right, mtFace_f.x);
                top = Math.min(top, mtFace_f.y);
                bottom = Math.max(bottom, mtFace_f.y);
            }
            result.set(left, top, right, bottom);
        }
        return result;
    }

    /**
     * Divides the distance between points 100 and 104 by the divisor picked below, where
     * lipThickness is the mean of two point-pair distances and faceScale is the 86–92 distance
     * over 4.5. For example, a gap of 0.03 with lipThickness 0.04 and faceScale 0.05 gives 0.75,
     * so the mouth counts as open. Returns false for a null cache or an index at or past the face
     * count.
     */
    public static boolean isMouthOpen(FaceData faceDataCache, int index) {
        double mouthRatio;
        if (faceDataCache == null || index >= faceDataCache.getFaceCount()) {
            return false;
        }
        ArrayList<PointF> points = faceDataCache.getFaceLandmarkRatio(index, 2);
        double lipThickness = (distance(points.get(89), points.get(100)) + distance(points.get(104), points.get(95))) / 2.0d;
        double mouthGap = distance(points.get(100), points.get(104));
        double faceScale = distance(points.get(86), points.get(92)) / 4.5d;
        // gap is measured against the smaller of the face scale and the lip thickness
        mouthRatio = mouthGap / (faceScale < lipThickness ? faceScale : lipThickness);
        // The threshold is the float 0.64f widened to double, so it sits a hair below 0.64.
        return mouthRatio > ((double) 0.64f);
    }

    static {
        TAG = "d";
    }

    /**
     * Clears the cache first so that faces from an earlier frame do not survive, then sets the
     * detect size. Each MTFace is appended with its ID, its bounds as left/top/width/height, its
     * flattened landmarks, its roll/yaw/pitch angles and its mapped gender, age and race ids. Each
     * face must carry facePoints and faceBounds.
     */
    private static void copyFaceResult(MTFaceResult faceResult, FaceData faceData, int width, int height) {
        FaceData handlingFaceDataCache;
        if (faceData == null) {
            handlingFaceDataCache = new FaceData();
        } else {
            faceData.clear();
            handlingFaceDataCache = faceData;
        }

        if (faceResult == null || faceResult.faces == null) {
            Debug.error(TAG, "input faceResult error !");
        } else {
            handlingFaceDataCache.setDetectWidth(width);
            handlingFaceDataCache.setDetectHeight(height);
            float[] faceLandmarkPoints = null;
            for (int i = 0; i < faceResult.faces.length; i++) {
                int age;
                int landmarksCount;
                MTFace mtFace = faceResult.faces[i];
                FaceData.MTGender gender = FaceData.MTGender.UNDEFINE_GENDER;
                FaceData.MTRace race = FaceData.MTRace.UNDEFINE_SKIN_RACE;
                // Top 0 becomes FEMALE and top 1 becomes MALE; a missing gender or any other value
                // keeps UNDEFINE_GENDER.
                if (mtFace.gender != null && mtFace.gender.top == 0) {
                    gender = FaceData.MTGender.FEMALE;
                } else if (mtFace.gender != null && mtFace.gender.top == 1) {
                    gender = FaceData.MTGender.MALE;
                }

                if (mtFace.race != null) {
                    // Top 0 is WHITE and 2 is BLACK, while 1, 3, 4 and 5 all become YELLOW; other
                    // values stay UNDEFINE_SKIN_RACE.
                    switch (mtFace.race.top) {
                        case 0:
                            race = FaceData.MTRace.WHITE_SKIN_RACE;
                            break;
                        case 1:
                            race = FaceData.MTRace.YELLOW_SKIN_RACE;
                            break;
                        case 2:
                            race = FaceData.MTRace.BLACK_SKIN_RACE;
                            break;
                        case 3:
                        case 4:
                        case 5:
                            race = FaceData.MTRace.YELLOW_SKIN_RACE;
                            break;
                        default:
                            race = FaceData.MTRace.UNDEFINE_SKIN_RACE;
                            break;
                    }
                }

                if (mtFace.age != null) {
                    age = mtFace.age.value;
                } else {
                    age = -1;
                }
                landmarksCount = mtFace.facePoints.length;
                // One interleaved x,y buffer is reused across faces and reallocated only when the
                // landmark count changes; for example, 100 points need 200 floats.
                if (faceLandmarkPoints == null || faceLandmarkPoints.length != landmarksCount * 2) {
                    faceLandmarkPoints = new float[(landmarksCount * 2)];
                }
                for (int j = 0; j < landmarksCount; j++) {
                    faceLandmarkPoints[j * 2] = mtFace.facePoints[j].x;
                    faceLandmarkPoints[(j * 2) + 1] = mtFace.facePoints[j].y;
                }
                handlingFaceDataCache.addMTFaceFeatureToFaceData(handlingFaceDataCache.nativeInstance(), width, height, mtFace.ID, mtFace.faceBounds.left, mtFace.faceBounds.top, mtFace.faceBounds.width(), mtFace.faceBounds.height(), faceLandmarkPoints, mtFace.rollAngle, mtFace.yawAngle, mtFace.pitchAngle, gender.id, age, race.id);
            }
        }
    }

    /**
     * Logs and returns when the cache is null, ignores a null result, and otherwise uses the
     * result's own size as the detect size.
     */
    public static void fillFaceData(MTFaceResult faceResult, FaceData faceDataCache) {
        if (faceDataCache == null) {
            Debug.error("FaceUtil", " faceData Cache is empty");
        } else if (faceResult != null) {
            copyFaceResult(faceResult, faceDataCache, faceResult.size.width, faceResult.size.height);
        }
    }

    private static float max(float a, float b) {
        return a > b ? a : b;
    }

    private static int pickByComparison(float a, float b, int c, int d) {
        if (a < b) {
            return d;
        }
        return c;
    }

    private static double distance(PointF pointF, PointF pointF2) {
        return Math.sqrt((double) (((pointF2.x - pointF.x) * (pointF2.x - pointF.x)) + ((pointF2.y - pointF.y) * (pointF2.y - pointF.y))));
    }


    /**
     * 裁剪人脸结果到特定大小
     * @param mtaiFaceResult originFacePositions--->cropFacePositions
     * @param originFacePositions 值为 0 ~ 1
     */
    public static void cropFaceResult(MTFaceResult mtaiFaceResult, RectF originFacePositions){
        if(mtaiFaceResult == null || mtaiFaceResult.faces == null || mtaiFaceResult.faces.length <= 0 ||originFacePositions == null){
            return;
        }

        // Gives the crop origin and size in source pixels: a 1000×800 source with a crop of left
        // 0.25, top 0.25, width 0.5 and height 0.5 gives origin (250, 200) and size 500×400.
        float originTopLeftX = originFacePositions.left * mtaiFaceResult.size.width;
        float originTopLeftY = originFacePositions.top * mtaiFaceResult.size.height;
        float cropWidth = originFacePositions.width() * mtaiFaceResult.size.width;
        float cropHeight = originFacePositions.height() * mtaiFaceResult.size.height;
        // The old size is saved here because the next lines overwrite size with the crop size
        // (truncated to int), and the remapping below still needs the old values.
        float tempSourceWidth = mtaiFaceResult.size.width;
        float tempSourceHeight = mtaiFaceResult.size.height;

        mtaiFaceResult.size.width = (int)cropWidth;
        mtaiFaceResult.size.height = (int)cropHeight;
        for(int i = 0; i < mtaiFaceResult.faces.length; ++i){
            MTFace tempMTFace = mtaiFaceResult.faces[i];
            // 裁剪后，人脸位置更新
            if(tempMTFace.faceBounds != null){
                // Scales each normalized coordinate to source pixels, shifts it by the crop origin
                // and renormalizes it by the crop size. In the example above, x 0.5 becomes (500 -
                // 250) / 500 = 0.5 and x 0.25 becomes 0. Coordinates outside the crop fall below 0
                // or above 1, since nothing clamps them.
                tempMTFace.faceBounds.left = (tempMTFace.faceBounds.left * tempSourceWidth - originTopLeftX) / cropWidth;
                tempMTFace.faceBounds.top = (tempMTFace.faceBounds.top * tempSourceHeight - originTopLeftY) / cropHeight;

                tempMTFace.faceBounds.right = (tempMTFace.faceBounds.right * tempSourceWidth - originTopLeftX) / cropWidth;
                tempMTFace.faceBounds.bottom = (tempMTFace.faceBounds.bottom * tempSourceHeight - originTopLeftY) / cropHeight;
            }

            // 裁剪后，人脸点位置更新
            if(tempMTFace.facePoints != null){
                for(PointF tempPointF : tempMTFace.facePoints){
                    tempPointF.x = (tempPointF.x * tempSourceWidth - originTopLeftX) / cropWidth;
                    tempPointF.y = (tempPointF.y * tempSourceHeight - originTopLeftY) / cropHeight;
                }
            }
        }
    }
}
